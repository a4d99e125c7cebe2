/*
 * Item decoration for a RecyclerView backed by a RecyclerViewMergeAdapter that chooses between two
 * divider drawables per item. Each global position is resolved into its local adapter and local
 * index. Items from a ViewsAdapter, the last item of each local adapter and items the header
 * predicate accepts get the header divider; the rest get the plain one. A second predicate
 * decides, per local item, whether any divider is reserved and drawn at all. If either drawable is
 * null, no space is reserved and nothing extra is drawn.
 */
package com.brivivel.android.app.widget.decorators;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import rx.functions.Func2;

public class MergeAdapterItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * This predicate is called with the local adapter and the local index; true marks the item as
     * a header.
     */
    private Func2<RecyclerView.Adapter, Integer, Boolean> mLocalAdapterHeader;
    /**
     * This predicate takes the same arguments; false means the item gets neither an offset nor a
     * drawn divider.
     */
    private Func2<RecyclerView.Adapter, Integer, Boolean> mDrawLocalAdapterDivider;
    private Drawable mDivider;
    private Drawable mDividerHeader;

    /**
     * This constructor delegates to the four-argument constructor, supplying a view-type test as
     * the header predicate.
     */
    public MergeAdapterItemDecoration(Drawable dividerHeader, Drawable viewDivider, Func2<RecyclerView.Adapter, Integer, Boolean> drawLocalAdapterDivider) {
        // any item with a non-zero view type counts as a local adapter header
        this(dividerHeader, viewDivider, (adapter, position) -> adapter.getItemViewType(position) != 0, drawLocalAdapterDivider);
    }

    public MergeAdapterItemDecoration(Drawable dividerHeader, Drawable viewDivider, Func2<RecyclerView.Adapter, Integer, Boolean> localAdapterHeader, Func2<RecyclerView.Adapter, Integer, Boolean> drawLocalAdapterDivider) {
        mDivider = viewDivider;
        mDividerHeader = dividerHeader;
        mLocalAdapterHeader = localAdapterHeader;
        mDrawLocalAdapterDivider = drawLocalAdapterDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Both drawables are required because either one may be chosen for any item.
        if (mDivider == null || mDividerHeader == null) {
            outRect.bottom = 0;
        } else {
            final int itemPosition = parent.getChildLayoutPosition(view);
            // The tuple holds the local adapter in mAdapter and the local index in mLocalPosition,
            // resolved from the global layout position.
            final me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter.LocalAdapter tuple = ((me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter) parent.getAdapter()).getAdapterOffsetForItem(itemPosition);

            // An item from a ViewsAdapter always takes the header divider.
            boolean isHeader = tuple.mAdapter instanceof me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter.ViewsAdapter;

            if (!isHeader) {
                // Example: in a local adapter with 4 items, local index 3 is the last, so the
                // boundary to the next local adapter uses the header divider.
                final boolean lastItem = tuple.mLocalPosition == tuple.mAdapter.getItemCount() - 1;
                // The non-short-circuit | evaluates both operands, so the header predicate is
                // called even for the last item.
                isHeader = lastItem | mLocalAdapterHeader.call(tuple.mAdapter, tuple.mLocalPosition);
            }

            Drawable divider = isHeader ? mDividerHeader : mDivider;
            // The height comes from whichever drawable was chosen, so header and plain rows may
            // reserve different amounts of space.
            outRect.bottom = mDrawLocalAdapterDivider.call(tuple.mAdapter, tuple.mLocalPosition) ? divider.getIntrinsicHeight() : 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || mDividerHeader == null) {
            super.onDraw(c, parent, state);
        } else {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // The bound is exclusive, so the last visible position is never drawn. Positions from
            // the layout manager are used directly as global merge adapter positions.
            for (int position = firstVisibleItemPosition; position < lastVisibleItemPosition; position++) {
                final me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter.LocalAdapter tuple = ((me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter) parent.getAdapter()).getAdapterOffsetForItem(position);
                final boolean drawLocalAdapterDivider = mDrawLocalAdapterDivider.call(tuple.mAdapter, tuple.mLocalPosition);
                if (drawLocalAdapterDivider) {
                    boolean isHeader = tuple.mAdapter instanceof me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter.ViewsAdapter;

                    if (!isHeader) {
                        final boolean lastItem = tuple.mLocalPosition == tuple.mAdapter.getItemCount() - 1;
                        isHeader = lastItem | mLocalAdapterHeader.call(tuple.mAdapter, tuple.mLocalPosition);
                        // Also uses the header divider when the next local item is a header, so
                        // the line above a header matches it. The bounds check keeps the next index
                        // inside the local adapter.
                        final boolean previousHeader = tuple.mLocalPosition + 1 < tuple.mAdapter.getItemCount() && mLocalAdapterHeader.call(tuple.mAdapter, tuple.mLocalPosition + 1);
                        // This next-item check exists only in onDraw; getItemOffsets chooses its
                        // height without it.
                        isHeader |= previousHeader;
                    }

                    // The child index is the global position minus the first visible one; for
                    // example, positions 20 to 22 map to children 0 to 2.
                    final View child = layoutManager.getChildAt(position - layoutManager.findFirstVisibleItemPosition());
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                    final Drawable divider;
                    if (isHeader) {
                        divider = mDividerHeader;
                    } else {
                        divider = mDivider;
                    }

                    final int left = parent.getPaddingLeft();
                    final int right = parent.getWidth() - parent.getPaddingRight();

                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + divider.getIntrinsicHeight();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }
    }

}
