/*
 * Binds Chu_Recyle01 items into chu_recyle01 rows and reports clicks, checkbox changes and long
 * presses to one listener by position. Each row's look comes from adapter-wide settings: the
 * background drawable, an optional height, an optional text colour, and the selection-mode pair
 * islong and is_tick. setData sets that pair together with the list; it shows or hides every
 * checkbox and gives them all one checked state. Each setter then redraws all rows with
 * notifyDataSetChanged.
 */
package com.pelletro.mylibrary.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.R;

import java.util.List;

/**
 * Text rows: an icon, the text and an arrow on a background drawable, with a checkbox in
 * selection mode.
 */
public class Chu_Recyle_Adapter01 extends RecyclerView.Adapter<Chu_Recyle_Adapter01.MyViewHolder> {
    private List<Chu_Recyle01> itemlists;
    private Context context;
    /**
     * Passed to setIsRecyclable on every bind; false keeps holders out of the recycled view pool.
     */
    private boolean isRecylable;
    /**
     * Drawable resource id set as the background of every row on each bind.
     */
    private int bacresoucres;
    private onChu_Recyle01Listner onChu_Recyle01Listner;
    /**
     * Selection mode: checkboxes are visible only while this is true.
     */
    private boolean islong = false;
    /**
     * One checked state that applies to every row at once.
     */
    private boolean is_tick;
    /**
     * Row height in dp. 0 keeps the layout's own height.
     */
    private Integer linsize = 0;
    /**
     * null leaves the layout's own text colour.
     */
    private ColorStateList textcolor;

    //构造函数，用于初始化数据
    public Chu_Recyle_Adapter01(Context context, List<Chu_Recyle01> itemlists, boolean isRecylable, int background) {
        this.itemlists = itemlists;
        this.context = context;
        this.isRecylable = isRecylable;
        this.bacresoucres = background;
    }

    // 创建ViewHolder实例
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chu_recyle01, parent, false);
        return new MyViewHolder(view);
    }

    // 将数据绑定到ViewHolder
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Chu_Recyle01 item = itemlists.get(position);
        holder.setIsRecyclable(isRecylable);
        holder.mChuRecyle01Lin1.setBackgroundResource(bacresoucres);
        // The height is given in dp and scaled by screen density: 48 at density 2.0 gives a 96 px
        // row.
        if (linsize != 0) {
            // Replaces the row's layout params, with width always matching the parent.
            holder.mChuRecyle01Lin1.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (linsize * context.getResources().getDisplayMetrics().density)));
        }
        holder.mChuRecyle01Img1.setImageResource(item.getImg());
        holder.mChuRecyle01Img2.setImageResource(item.getImg2());
        holder.mChuRecyle01T1.setText(item.getT1());
        if (textcolor != null) {
            holder.mChuRecyle01T1.setTextColor(textcolor);
        }
        // The listener is cleared before setChecked, so restoring a recycled row's state does not
        // report a change to the old or the new position.
        holder.mChuRecyle01Check1.setOnCheckedChangeListener(null);
        holder.mChuRecyle01Check1.setVisibility(islong ? View.VISIBLE : View.GONE);
        holder.mChuRecyle01Check1.setChecked(is_tick);
        holder.mChuRecyle01Check1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (onChu_Recyle01Listner != null) {
                // Reports the position the row was bound at.
                onChu_Recyle01Listner.checkclick(isChecked, position);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (onChu_Recyle01Listner != null) {
                onChu_Recyle01Listner.click(position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onChu_Recyle01Listner != null) {
                onChu_Recyle01Listner.longclick();
            }
            // Returning false leaves the long press unconsumed, so when the finger lifts the row's
            // click runs too and click(position) follows longclick.
            return false;
        });
    }

    // 获取数据的总条数
    @Override
    public int getItemCount() {
        return itemlists.size();
    }

    public interface onChu_Recyle01Listner {
        void click(int position);

        void checkclick(boolean iscallback, int position);

        void longclick();
    }

    public void setClick(onChu_Recyle01Listner onChu_Recyle01Listner) {
        this.onChu_Recyle01Listner = onChu_Recyle01Listner;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mChuRecyle01Lin1;
        private ImageView mChuRecyle01Img1;
        private TextView mChuRecyle01T1;
        private CheckBox mChuRecyle01Check1;
        private ImageView mChuRecyle01Img2;

        public MyViewHolder(View itemView) {
            super(itemView);
            mChuRecyle01Lin1 = itemView.findViewById(R.id.chu_recyle01_lin1);
            mChuRecyle01Img1 = itemView.findViewById(R.id.chu_recyle01_img1);
            mChuRecyle01T1 = itemView.findViewById(R.id.chu_recyle01_t1);
            mChuRecyle01Check1 = itemView.findViewById(R.id.chu_recyle01_check1);
            mChuRecyle01Img2 = itemView.findViewById(R.id.chu_recyle01_img2);
        }
    }

    //刷新数据
    public void setData(List<Chu_Recyle01> itemlists, Boolean islong, boolean is_tick) {
        // The list passed in replaces the old one and is used as is, not copied.
        this.itemlists = itemlists;
        this.islong = islong;
        this.is_tick = is_tick;
        notifyDataSetChanged();
    }

    public void set_linsize(Integer linsize) {
        this.linsize = linsize;
        notifyDataSetChanged();
    }

    /**
     * The text's colour, and its colour while the row is pressed.
     */
    public void textcolor(int normal, int pressed) {
        // A state list takes the first entry that matches, so pressed rows get the pressed colour
        // and the empty set catches every other state; putting the empty set first would make it
        // always win.
        this.textcolor = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{pressed, normal});
        notifyDataSetChanged();
    }
}
