/*
 * RecyclerView decoration that adds extra space before the first item, after the last item and
 * between items along one axis. Callers set the paddings, the item count and the axis beforehand.
 * getItemOffsets then reads those fields for each child and adds the matching amount to its
 * top/bottom or left/right edge.
 */
package com.obvarel.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    private int firstPadding;
    private int lastPadding;
    /**
     * Must equal the adapter's item count, because the last item is found as position itemCount -
     * 1; the default 0 matches no real position.
     */
    private int itemCount;

    public static final int TYPE_VERTICAL = 0;
    public static final int TYPE_HORIZONTAL = 1;

    private int type = TYPE_VERTICAL;

    public PaddingItemDecoration(int firstPadding, int lastPadding) {
        this.firstPadding = firstPadding;
        this.lastPadding = lastPadding;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Any value other than TYPE_HORIZONTAL falls back to vertical.
     */
    public void setType(int type) {
        if (type == TYPE_HORIZONTAL) {
            this.type = TYPE_HORIZONTAL;
        } else {
            this.type = TYPE_VERTICAL;
        }
    }

    /**
     * Gap added before every item except the first; 0 turns it off.
     */
    private int perPadding = 0;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call clears outRect, so the additions below start from zero.
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0) {
            switch (type) {
                case TYPE_VERTICAL:
                    outRect.top += firstPadding;
                    break;
                case TYPE_HORIZONTAL:
                    outRect.left += firstPadding;
                    break;
            }
        }
        // Example, vertical with first 16, last 24, per-item 8 and count 3: position 0 gets top
        // 16, position 1 gets top 8, and position 2 gets top 8 and bottom 24.
        if (parent.getChildAdapterPosition(view) == (itemCount - 1)) {
            switch (type) {
                case TYPE_VERTICAL:
                    outRect.bottom += lastPadding;
                    break;
                case TYPE_HORIZONTAL:
                    outRect.right += lastPadding;
                    break;
            }
        }

        if (parent.getChildAdapterPosition(view) != 0 && perPadding != 0) {
            if (type == TYPE_HORIZONTAL) outRect.left += perPadding;
            else outRect.top += perPadding;
        }
    }

    public void setPerItemPadding(int perPadding) {
        this.perPadding = perPadding;
    }
}
