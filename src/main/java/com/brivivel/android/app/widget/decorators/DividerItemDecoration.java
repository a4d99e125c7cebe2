/*
 * Item decoration that reserves space for a full-width divider drawable below list items and
 * paints it there: getItemOffsets makes the room and onDraw draws into it. A null drawable turns
 * both off.
 */
package com.brivivel.android.app.widget.decorators;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mViewDivider;

    public DividerItemDecoration(Drawable viewDivider) {
        mViewDivider = viewDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mViewDivider == null) {
            outRect.bottom = 0;
        } else {
            // The reserved height equals the drawable's intrinsic height, which is also the height
            // onDraw paints, so the drawn divider fills exactly the space reserved for it.
            outRect.bottom = mViewDivider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mViewDivider == null) {
            return;
        }
        // This cast assumes a LinearLayoutManager; any other layout manager makes it throw.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // The upper bound is exclusive, so the last visible item gets no divider drawn.
        for (int i = firstVisibleItemPosition; i < lastVisibleItemPosition; i++) {
            // The adapter position is turned into a child index by subtracting the first visible
            // position; for example, first visible 12 and i of 14 give child 2.
            final View child = layoutManager.getChildAt(i - layoutManager.findFirstVisibleItemPosition());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting below the child's bottom margin puts the divider in the offset area added
            // by getItemOffsets rather than over the item.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mViewDivider.getIntrinsicHeight();
            mViewDivider.setBounds(left, top, right, bottom);
            mViewDivider.draw(c);
        }
    }
}
