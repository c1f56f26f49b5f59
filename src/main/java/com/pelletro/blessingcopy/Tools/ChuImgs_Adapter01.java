/*
 * Shows Chu_Recyle01 images loaded with Glide and adds a checkbox selection mode that starts with
 * a long press. Positions of checked rows are kept in datalists. While a listener is set, taps
 * outside the mode, the long press and each checkbox change are reported through onStringListner.
 * The setData variants replace the list and then either select every index or clear the selection.
 * The setters for scale type, row height and recycling trigger a full rebind.
 */
package com.pelletro.blessingcopy.Tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelletro.blessingcopy.Handle.HandleData;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChuImgs_Adapter01 extends RecyclerView.Adapter<ChuImgs_Adapter01.MyViewHolder> {
    private List<Chu_Recyle01> itemlists;
    private Context context;
    /**
     * False by default, so holders are kept from recycling until setIsRecyclable(true) is called.
     */
    private boolean isRecylable;
    private int drawable;
    private onStringListner onStringListner;
    /**
     * Selection mode. It is turned on by a long press or by the three-argument setData, and only
     * that setData can turn it off.
     */
    private boolean islong = false;
    /**
     * When true each row shows and loads its image; otherwise the image view is GONE.
     */
    private boolean is_add = true;
    /**
     * Checked state given to every box in the branch where symbol is false. It also decides
     * whether setData selects all rows or none.
     */
    private boolean is_tick;
    /**
     * While true, checkbox states come from datalists; while false, they all take is_tick.
     */
    private boolean symbol = true;
    /**
     * Row height in dp; 0 keeps the height set in the layout.
     */
    private Integer linsize = 0;
    /**
     * Background resource for the checkbox; 0 keeps the default one.
     */
    private int bacresoucres = 0;
    /**
     * Positions of checked rows. Being a set, adding a position twice has no effect.
     */
    private Set<Integer> datalists = new HashSet<>();
    /**
     * Null keeps the scale type from the layout.
     */
    private ImageView.ScaleType type = null;


    //构造函数，用于初始化数据
    public ChuImgs_Adapter01(Context context, int background, List<Chu_Recyle01> itemlists) {
        this.itemlists = itemlists;
        this.context = context;
        this.bacresoucres = background;
    }


    public ChuImgs_Adapter01(Context context, List<Chu_Recyle01> itemlists) {
        this.itemlists = itemlists;
        this.context = context;

    }

    // 创建ViewHolder实例
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout and ids come from the library's R class, which is what this file imports.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chu_imgs, parent, false);

        return new MyViewHolder(view);
    }

    //设置是否允许回收
    public void setIsRecyclable(boolean isRecyclable) {
        this.isRecylable = isRecyclable;
        notifyDataSetChanged();
    }

    //设置图片缩放类型
    public void setType(ImageView.ScaleType type) {
        this.type = type;
        notifyDataSetChanged();

    }

    // 将数据绑定到ViewHolder
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setTextViewContent(itemlists.get(position), drawable);
        holder.setIsRecyclable(isRecylable);
        if (type != null) {
            holder.mChuImgsImg.setScaleType(type);
        }
        // Converts dp to px with the screen density. Example: 120 dp at density 3.0 gives a 360 px
        // row height.
        if (linsize != 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (linsize * context.getResources().getDisplayMetrics().density));
            holder.mChuImgsRela01.setLayoutParams(layoutParams);
        }

        if (is_add) {
            holder.mChuImgsImg.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(itemlists.get(position).getImg1())
                    .into(holder.mChuImgsImg);
        } else {
            holder.mChuImgsImg.setVisibility(View.GONE);
        }

        //设置图片背景
        holder.mChuImgsImg.setBackgroundResource(R.drawable.chu_bac_transform);

        // Applied to the checkbox, not to the image, and only when a resource was passed in.
        if (bacresoucres != 0) {
            holder.mChuImgsCheck01.setBackgroundResource(bacresoucres);

        }


        //设置上下左右内边距
        holder.mChuImgsImg.setPadding(HandleData.dp(5), HandleData.dp(5), HandleData.dp(5), HandleData.dp(5));


        // In selection mode the checkbox is shown and its state comes from datalists. Outside that
        // mode the box is hidden. The listener of the row's earlier binding is dropped first, so
        // setting the box here doesn't record a change for that row.
        holder.mChuImgsCheck01.setOnCheckedChangeListener(null);
        if (islong) {
            if (symbol) {
                holder.mChuImgsCheck01.setVisibility(View.VISIBLE);
                if (datalists != null) {
                    if (datalists.contains(position)) {
                        holder.mChuImgsCheck01.setChecked(true);
                    } else {
                        holder.mChuImgsCheck01.setChecked(false);

                    }
                }
            } else {
                holder.mChuImgsCheck01.setChecked(is_tick);
                if (position == itemlists.size() - 1) {
                    symbol = true;
                }

            }
        } else {
            // Leaving selection mode hides the box. Its checked state stays as it was, but it is
            // reset when the mode is entered again.
            symbol = true;
            holder.mChuImgsCheck01.setVisibility(View.GONE);
        }


        // In selection mode a long press does nothing. Otherwise it enters the mode, clears every
        // selection, rebinds all rows to show unchecked boxes and calls longclick. Returning false
        // leaves the event unconsumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (islong) {
                    return false;
                }
                islong = true;
                datalists.clear();
                notifyDataSetChanged();
                if (ChuImgs_Adapter01.this.onStringListner != null) {
                    symbol = true;
                    ChuImgs_Adapter01.this.onStringListner.longclick();
                }
                return false;
            }
        });


        // Outside selection mode a tap reports this row's position. Inside it, the tap flips the
        // box, which fires the change listener below, so datalists and checkclick follow the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!islong) {

                    if (ChuImgs_Adapter01.this.onStringListner != null) {
                        ChuImgs_Adapter01.this.onStringListner.click(position);
                    }

                } else {
                    if (holder.mChuImgsCheck01.isChecked()) {
                        holder.mChuImgsCheck01.setChecked(false);
                    } else {
                        holder.mChuImgsCheck01.setChecked(true);
                    }
                }

            }


        });
        // The change is only recorded when a listener is set; without one the box toggles on
        // screen but datalists stays unchanged. position is the index captured when this row was
        // bound.
        holder.mChuImgsCheck01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ChuImgs_Adapter01.this.onStringListner != null) {
                    if (isChecked) {
                        datalists.add(position);
                    } else {
                        // Set has only remove(Object), so position is boxed and removed by value.
                        // On a List this call would remove by index.
                        datalists.remove(position);
                    }
                    ChuImgs_Adapter01.this.onStringListner.checkclick(isChecked, position);
                }
            }
        });

    }

    // 获取数据的总条数
    @Override
    public int getItemCount() {
        return itemlists.size();
    }


    /**
     * Callbacks for a tap (row position), a long press that starts selection mode, and each
     * checkbox change (new state and position).
     */
    public interface onStringListner {
        void click(int posion);


        void longclick();


        void checkclick(boolean isCktick, int posion);
    }

    public void setClick(ChuImgs_Adapter01.onStringListner onStringListner01) {
        this.onStringListner = onStringListner01;

    }


    static class MyViewHolder extends RecyclerView.ViewHolder {

        //控件类型
        private ImageView mChuImgsImg;
        private CheckBox mChuImgsCheck01;
        private RelativeLayout mChuImgsRela01;

        public MyViewHolder(View itemView) {
            super(itemView);
            mChuImgsImg = itemView.findViewById(R.id.chu_imgs_img);
            mChuImgsCheck01 = itemView.findViewById(R.id.chu_imgs_check01);
            mChuImgsRela01 = itemView.findViewById(R.id.chu_imgs_rela01);
        }

        public void setTextViewContent(Chu_Recyle01 content, int bacresoucres) {
        }
    }

    //刷新数据
    public void setData(List<Chu_Recyle01> itemlists, boolean is_tick) {
        this.is_tick = is_tick;
        this.itemlists = itemlists;
        symbol = true;
        if (is_tick) {
            datalists.clear();
            for (int i = 0; i < this.itemlists.size(); i++) {
                datalists.add(i);
            }

        } else {
            datalists.clear();
        }

        notifyDataSetChanged();
    }

    //设置数据
    public void setData(List<Chu_Recyle01> itemlists) {
        this.itemlists = itemlists;
        notifyDataSetChanged();

    }

    //刷新数据
    public void setData(List<Chu_Recyle01> itemlists, Boolean islong, boolean is_tick) {
        this.islong = islong;
        this.is_tick = is_tick;

        this.itemlists = itemlists;
        symbol = true;
        if (is_tick) {
            datalists.clear();
            for (int i = 0; i < this.itemlists.size(); i++) {
                datalists.add(i);
            }
        } else {
            datalists.clear();

        }

        notifyDataSetChanged();
    }

    /**
     * Sets the row height in dp and rebinds so visible rows take the new height.
     */
    public void set_linsize(Integer linsize) {
        this.linsize = linsize;
        notifyDataSetChanged();
    }
}
