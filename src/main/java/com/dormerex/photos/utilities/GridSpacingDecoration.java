/*
 * Sets each RecyclerView grid item's offsets so the gaps between columns, and optionally at the
 * outer edges, are equal. It works out the item's column from its adapter position modulo
 * spanCount.
 */
package com.dormerex.photos.utilities;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;

    private int spacing;

    private boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Each column takes a share of the spacing that depends on its column number. With
            // spanCount 3 and spacing 30, the columns get left/right offsets of 30/10, 20/20 and
            // 10/30, so the outer edges and each inner gap (10+20) are all 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Without edges the outer sides stay zero. With 3 and 30, the columns get 0/20, 10/10
            // and 20/0, so each inner gap is 20+10 = 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
