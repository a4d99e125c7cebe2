/*
 * Item decoration that adds a gap of space pixels after every item except the last. The gap goes
 * on the right in a horizontal LinearLayoutManager and at the bottom otherwise.
 */
package com.brivivel.android.app.widget.decorators;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BetweenItemsDecoration extends RecyclerView.ItemDecoration {

    /**
     * The gap is measured in pixels; zero or a negative value means no gap.
     */
    private final int space;

    public BetweenItemsDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        // A non-positive space clears both right and bottom, so no gap appears in either
        // orientation.
        if (space <= 0) {
            outRect.bottom = 0;
            outRect.right = 0;
        } else {
            final int itemCount = state.getItemCount();
            final int childAdapterPosition = parent.getChildAdapterPosition(view);
            if (itemCount > 0) {
                // This cast assumes a LinearLayoutManager; any other layout manager makes it throw
                // ClassCastException.
                final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                final int orientation = layoutManager.getOrientation();
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    // Example: with five adapter items, positions 0 to 3 get the gap and position
                    // 4 does not, so no space trails the list.
                    if (childAdapterPosition < parent.getAdapter().getItemCount() - 1) {
                        outRect.right = space;
                    }
                } else {
                    if (childAdapterPosition < parent.getAdapter().getItemCount() - 1) {
                        outRect.bottom = space;
                    }
                }
            }
        }
    }
}
