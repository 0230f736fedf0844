/*
 * Converts a dp spacing to pixels once and applies that inset on each side of every item, so
 * adjacent cells sit two insets apart.
 */
package com.mivorio.dev677622.app780628;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/** Puts the given spacing, in dp, around each cell of a grid. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(Context context, float dp) {
        // Example: 4 dp at density 2.0 gives 8 px; the cast truncates, so 1.5 dp at density 1.0
        // gives 1 px.
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
