// Stand-in for ViewPagerLayoutManager's ScaleLayoutManager (com.leochuan), which no registry
// serves: hands the layout on to RecyclerView's LinearLayoutManager, with itemSpace pixels
// between items; currentPosition is the item whose centre is nearest the list's centre.
package com.leochuan;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Items keep their full size and scroll as a plain list here, while the library's
 * ScaleLayoutManager shrinks items as they move away from the centre.
 */
public class ScaleLayoutManager extends LinearLayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;

    private final int itemSpace;
    private int maxVisibleItemCount = -1;

    public ScaleLayoutManager(Context context, int itemSpace, int orientation) {
        super(context, orientation, false);
        this.itemSpace = itemSpace;
    }

    public ScaleLayoutManager(Context context, float itemSpace, int orientation) {
        this(context, Math.round(itemSpace), orientation);
    }

    public int getMaxVisibleItemCount() {
        return maxVisibleItemCount;
    }

    /** Kept as a setting: LinearLayoutManager lays out the items that fit. */
    public void setMaxVisibleItemCount(int maxVisibleItemCount) {
        this.maxVisibleItemCount = maxVisibleItemCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (itemSpace > 0 && view.getItemDecorationCount() == 0) {
            view.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View child,
                                           @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    if (getOrientation() == HORIZONTAL) outRect.right = itemSpace;
                    else outRect.bottom = itemSpace;
                }
            });
        }
    }

    public int getCurrentPosition() {
        if (getItemCount() == 0) return RecyclerView.NO_POSITION;
        int centre = getOrientation() == HORIZONTAL ? getWidth() / 2 : getHeight() / 2;
        int best = RecyclerView.NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCentre = getOrientation() == HORIZONTAL
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
            int distance = Math.abs(childCentre - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best == RecyclerView.NO_POSITION ? 0 : best;
    }
}
