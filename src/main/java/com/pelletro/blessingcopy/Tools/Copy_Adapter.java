/*
 * Shows text entries in rows, each with its text and three buttons for edit, share and copy. A
 * button tap is passed to the onClickListener as action 0, 1 or 2 together with that row's string.
 * The two-argument setData also sets a search term that each row highlights in red. The
 * one-argument form keeps the last term.
 */
package com.pelletro.blessingcopy.Tools;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.blessingcopy.R;

import java.util.List;

public class Copy_Adapter extends RecyclerView.Adapter<Copy_Adapter.MyViewHolder> {
    /**
     * Held by reference and replaced by setData; getItemCount and the button listeners read it
     * when they run.
     */
    private List<String> itemlists;
    private onClickListener onClickListener;
    private Context context;
    /**
     * Highlight term. It is null until the two-argument setData, and the one-argument setData
     * leaves it as it was.
     */
    private String text;


    //构造函数，用于初始化数据
    public Copy_Adapter(Context context, List<String> itemlists) {
        this.itemlists = itemlists;
        this.context = context;
    }


    // 创建ViewHolder实例
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bcopy, parent, false);

        return new MyViewHolder(view);
    }


    // 将数据绑定到ViewHolder
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setTextViewContent(itemlists.get(position), text);
        // Holders are kept out of recycling, so each bind attaches new listeners to a holder that
        // is not reused.
        holder.setIsRecyclable(false);
        // position is captured at bind time. Any setData call triggers a rebind, so the index
        // matches the current list when the button is tapped.
        holder.mBcopyEdit.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.result(0, itemlists.get(position));
            }

        });
        holder.mBcopyShare.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.result(1, itemlists.get(position));
            }
        });
        holder.mBcopyCopy.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.result(2, itemlists.get(position));
            }

        });
    }


    // 获取数据的总条数
    @Override
    public int getItemCount() {
        return itemlists.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mBcopyT1;
        private Button mBcopyEdit;
        private Button mBcopyShare;
        private Button mBcopyCopy;

        public MyViewHolder(View itemView) {
            super(itemView);
            mBcopyT1 = itemView.findViewById(R.id.bcopy_t1);
            mBcopyEdit = itemView.findViewById(R.id.bcopy_edit);
            mBcopyShare = itemView.findViewById(R.id.bcopy_share);
            mBcopyCopy = itemView.findViewById(R.id.bcopy_copy);
        }

        public void setTextViewContent(String xcontent, String text) {
            // Null or empty text shows the content plainly. Otherwise the content is HTML-escaped with
            // its line breaks kept, every case-sensitive occurrence is wrapped in a red font tag and
            // the whole string is rendered as HTML.
            if (TextUtils.isEmpty(text)) {
                mBcopyT1.setText(xcontent);
            } else {
                // Example: content "a<b" with term "b" becomes "a&lt;<font
                // color='#FF0000'>b</font>", so the "<" shows as text and "b" is red.
                String modifiedStr = TextUtils.htmlEncode(xcontent).replace(TextUtils.htmlEncode(text), "<font color='#FF0000'>"+TextUtils.htmlEncode(text)+"</font>").replace("\n", "<br>");
                mBcopyT1.setText(Html.fromHtml(modifiedStr));
            }

        }
    }


    /**
     * action is 0 for edit, 1 for share and 2 for copy; str is the tapped row's text.
     */
    public interface onClickListener {
        void result(int action, String str);
    }

    public void setClick(onClickListener clickListener) {
        this.onClickListener = clickListener;
    }


    //设置数据
    public void setData(List<String> itemlists) {
        // The highlight term stays as last set, so matches stay red after the list is replaced.
        this.itemlists = itemlists;
        notifyDataSetChanged();

    }

    /**
     * Replaces the list and the highlight term together; an empty or null term turns highlighting
     * off.
     */
    public void setData(List<String> itemlists, String text) {
        this.itemlists = itemlists;
        this.text = text;
        notifyDataSetChanged();

    }

}
