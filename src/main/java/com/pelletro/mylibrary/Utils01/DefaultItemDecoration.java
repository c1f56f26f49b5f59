/*
 * Gives every item whose view type is not excluded half a gap on each side, so two neighbours end
 * up one full gap apart, and paints a frame of that space around each visible child in one colour.
 * getItemOffsets and onDraw both check isExcluded, so excluded items get neither space nor paint.
 */
package com.pelletro.mylibrary.Utils01;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces a RecyclerView's items by dividerWidth across and dividerHeight down, and paints the gaps
 * in the colour. Items whose view type is one of excludeViewType get no gap.
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The full gap across, split in half per side; an odd value loses a pixel, so 5 gives 2 per
     * side and neighbours 4 apart.
     */
    private final int mWidth;
    private final int mHeight;
    /**
     * An empty array when no types are given, which excludes nothing.
     */
    private final int[] mExcludeViewType;
    private final Paint mPaint = new Paint();

    public DefaultItemDecoration(int color, int dividerWidth, int dividerHeight, int... excludeViewType) {
        mWidth = dividerWidth;
        mHeight = dividerHeight;
        mExcludeViewType = excludeViewType;
        mPaint.setColor(color);
    }

    private boolean isExcluded(RecyclerView parent, View view) {
        // The type comes from the child's view holder, so it matches the adapter's
        // getItemViewType.
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        for (int type : mExcludeViewType) {
            if (holder.getItemViewType() == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isExcluded(parent, view)) {
            outRect.set(0, 0, 0, 0);
        } else {
            // With width 10 and height 20, each item gets 5 on the left and right and 10 on the
            // top and bottom; items on the outer edges also get their half-gap against the list's
            // border.
            outRect.set(mWidth / 2, mHeight / 2, mWidth / 2, mHeight / 2);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are painted; onDraw draws under the item views, so only the gaps
        // show the colour.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isExcluded(parent, child)) {
                continue;
            }
            int left = child.getLeft() - mWidth / 2;
            int top = child.getTop() - mHeight / 2;
            int right = child.getRight() + mWidth / 2;
            int bottom = child.getBottom() + mHeight / 2;
            // The top and bottom bands span the full width including the corners, and the side
            // bands cover only the item's height, so no corner is painted twice.
            c.drawRect(left, top, right, child.getTop(), mPaint);
            c.drawRect(left, child.getBottom(), right, bottom, mPaint);
            c.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), mPaint);
        }
    }
}
