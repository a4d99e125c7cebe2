package com.brivivel.android.app.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;

/**
 * Header pinned over the top of a sectioned list. It shows the section of the first visible row,
 * and the next section's header row pushes it up as it arrives; with no section above the first
 * row it is moved out of sight. Its visibility stays with the caller.
 */
public class StickyHeaderLayout extends FrameLayout {

    private final int[] location = new int[2];

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void doTheStickyThing(RecyclerView recyclerView, StickyHeaderSectionIndexer indexer) {
        View firstView = recyclerView.getChildAt(0);
        // An empty list gives NO_POSITION, which update treats as having no section.
        int firstPosition = firstView == null ? RecyclerView.NO_POSITION
                : recyclerView.getChildAdapterPosition(firstView);
        int section = update(firstPosition, indexer);
        if (section < 0) {
            return;
        }
        // A negative position means there is no next section, and the header rests at the top.
        int nextPosition = indexer.getPositionForSection(section + 1);
        RecyclerView.ViewHolder nextHolder = nextPosition < 0 ? null
                : recyclerView.findViewHolderForAdapterPosition(nextPosition);
        pushBy(nextHolder == null ? null : nextHolder.itemView);
    }

    public void doTheStickyThing(AbsListView listView, StickyHeaderSectionIndexer indexer) {
        int firstPosition = listView.getChildCount() == 0 ? AbsListView.INVALID_POSITION
                : listView.getFirstVisiblePosition();
        int section = update(firstPosition, indexer);
        if (section < 0) {
            return;
        }
        int nextPosition = indexer.getPositionForSection(section + 1);
        // The index is relative to the first visible row; getChildAt covers only rows on screen,
        // hence the range check.
        int nextIndex = nextPosition - listView.getFirstVisiblePosition();
        boolean nextShown = nextPosition >= 0 && nextIndex >= 0 && nextIndex < listView.getChildCount();
        pushBy(nextShown ? listView.getChildAt(nextIndex) : null);
    }

    /**
     * Shows the section of the first visible position and returns it, or -1 after hiding the
     * header when there is none.
     */
    private int update(int firstPosition, StickyHeaderSectionIndexer indexer) {
        int section = firstPosition < 0 ? -1 : indexer.getSectionForPosition(firstPosition);
        if (section < 0) {
            // Hidden by moving it up by its own height rather than by visibility, which the caller
            // controls.
            setTranslationY(-getHeight());
            return -1;
        }
        indexer.updateHeaderView(this, section);
        return section;
    }

    /**
     * Keeps the header above the next section's header row; e.g. a 48px header and the next row
     * 30px below the top move the header up by 18px.
     */
    private void pushBy(View nextHeaderView) {
        if (nextHeaderView == null) {
            setTranslationY(0);
            return;
        }
        nextHeaderView.getLocationInWindow(location);
        int nextTop = location[1];
        getLocationInWindow(location);
        // Subtracting the current translation gives the untranslated top, so an earlier push is
        // not counted twice.
        int ownTop = location[1] - Math.round(getTranslationY());
        // Capped at 0, so the header is only ever pushed up, never down.
        setTranslationY(Math.min(0, nextTop - ownTop - getHeight()));
    }
}
