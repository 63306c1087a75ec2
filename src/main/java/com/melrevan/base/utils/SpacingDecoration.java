/*
 * Gives each RecyclerView item offsets so that neighbours are separated by the configured spacing.
 * A plain horizontal LinearLayoutManager is handled on its own, along the x axis only. Any other
 * layout is treated as a grid of spanCount columns (one column for a vertical list). There,
 * horizontalSpacing is split between each cell's left and right so that every column gap equals
 * it, and verticalSpacing goes on the top of each row after the first.
 */
package com.melrevan.base.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the items of a list or grid: horizontal between columns, vertical between
 * rows. includeEdge also puts the horizontal spacing at the left and right edges; the top and
 * bottom edges get the vertical spacing when includeTop / includeBottom (both = includeEdge in
 * the three-argument form). A horizontal list spaces its items by the horizontal spacing.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;
    private final boolean includeTop;
    private final boolean includeBottom;

    public SpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this(horizontalSpacing, verticalSpacing, includeEdge, includeEdge, includeEdge);
    }

    public SpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge, boolean includeTop, boolean includeBottom) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.includeTop = includeTop;
        this.includeBottom = includeBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Views being removed have no adapter position, so this method gives them no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids are excluded first; a horizontal
        // grid goes to the span logic below.
        if (!(lm instanceof GridLayoutManager) && lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.left = position == 0 ? (includeEdge ? horizontalSpacing : 0) : horizontalSpacing;
            // Every item after the first has horizontalSpacing on its left, so each gap is one
            // spacing; the two ends get it only with includeEdge.
            outRect.right = position == count - 1 && includeEdge ? horizontalSpacing : 0;
            return;
        }
        int spanCount = 1;
        int column = 0;
        int row = position;
        int lastRow = count - 1;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            column = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
            lastRow = lookup.getSpanGroupIndex(count - 1, spanCount);
        }
        if (includeEdge) {
            // Example with spacing 30 and 3 columns: left/right come out as 30/10, 20/20 and
            // 10/30, so each gap is 10+20=30 and both edges are 30.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
        } else {
            // The same split without edges gives 0/20, 10/10 and 20/0: the gaps are still 30 and
            // the edges are 0.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        }
        // Each row after the first gets verticalSpacing on its top, which forms the gap to the row
        // above; only the last span group can get a bottom.
        outRect.top = row == 0 ? (includeTop ? verticalSpacing : 0) : verticalSpacing;
        outRect.bottom = row == lastRow && includeBottom ? verticalSpacing : 0;
    }
}
