/*
 * Item decoration that reserves and draws a divider below each item, choosing the header drawable
 * for items whose view type the predicate accepts and for the item just before such a header, and
 * the plain drawable for all others. The last item also gets bottomSpace extra pixels of offset,
 * which stay blank. getItemOffsets and onDraw apply the same selection rule, so drawn heights
 * match reserved ones. A null drawable disables both.
 */
package com.brivivel.android.app.widget.decorators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivel.android.app.utils.Utils;

import rx.functions.Func1;

public class TwoWayDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable headerDivider;
    /**
     * This field is set from the preHeaderDivider argument, but it is used only for items that are
     * neither headers nor directly before one.
     */
    private final Drawable viewDivider;
    /**
     * The predicate receives a view type, not a position.
     */
    private final Func1<Integer, Boolean> isHeaderPredicate;
    private final int bottomSpace;

    public TwoWayDividerDecoration(Drawable headerDivider, Drawable preHeaderDivider, Func1<Integer, Boolean> isHeaderPredicate, int bottomSpace) {
        this.headerDivider = headerDivider;
        this.viewDivider = preHeaderDivider;
        this.isHeaderPredicate = isHeaderPredicate;
        this.bottomSpace = bottomSpace;
    }

    /**
     * The extra bottom space is whatever Utils.dipToPixels returns for 90 with this context.
     */
    public TwoWayDividerDecoration(Context context, Drawable headerDivider, Drawable preHeaderDivider, int headerType) {
        this(headerDivider, preHeaderDivider, type -> headerType == type, Utils.dipToPixels(context, 90));
    }

    /**
     * This constructor adds no extra space after the last item.
     */
    public TwoWayDividerDecoration(Drawable headerDivider, Drawable preHeaderDivider, int headerType) {
        this(headerDivider, preHeaderDivider, type -> headerType == type, 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (viewDivider == null || headerDivider == null) {
            outRect.bottom = 0;
        } else {
            final RecyclerView.Adapter adapter = parent.getAdapter();
            final int itemCount = adapter.getItemCount();
            final int itemPosition = parent.getChildLayoutPosition(view);
            final boolean isHeader = isHeaderPredicate.call(adapter.getItemViewType(itemPosition));
            // Example: five items with a header view type at position 3. Positions 2 and 3 take
            // headerDivider, positions 0, 1 and 4 take viewDivider, and position 4 also adds
            // bottomSpace. The bounds check keeps the next index inside the adapter.
            final boolean isPreHeader = itemPosition + 1 < itemCount && isHeaderPredicate.call(adapter.getItemViewType(itemPosition + 1));
            outRect.bottom = (isHeader || isPreHeader ? headerDivider : viewDivider).getIntrinsicHeight();
            // With an empty adapter, itemCount - 1 is -1, the same value as
            // RecyclerView.NO_POSITION; the count check keeps that match from adding bottomSpace.
            if (itemCount > 0 && itemPosition == itemCount - 1) {
                outRect.bottom += bottomSpace;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (viewDivider == null || headerDivider == null) {
            return;
        }
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        final int count = adapter.getItemCount();
        // The exclusive bound skips the last visible item, and count > 0 ends the loop at once for
        // an empty adapter.
        for (int i = firstVisibleItemPosition; i < lastVisibleItemPosition && count > 0; i++) {
            // The adapter position minus the first visible position gives the child index; for
            // example, first visible 8 and i of 10 give child 2.
            final View child = layoutManager.getChildAt(i - layoutManager.findFirstVisibleItemPosition());
            final boolean isHeader = isHeaderPredicate.call(adapter.getItemViewType(i));
            final boolean isPreHeader = i+1 < count && isHeaderPredicate.call(adapter.getItemViewType(i+1));
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final Drawable divider;
            if (isHeader || isPreHeader) {
                divider = headerDivider;
            } else {
                divider = viewDivider;
            }

            // Only the divider's intrinsic height is painted, so the bottomSpace after the last
            // item stays empty.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}
