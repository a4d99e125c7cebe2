package com.brivivel.android.app.utils;

import android.widget.SectionIndexer;

import com.brivivel.android.app.widget.StickyHeaderLayout;

/**
 * A sectioned adapter that can also draw the header of a section into the sticky header layout
 * above its list.
 */
public interface StickyHeaderSectionIndexer extends SectionIndexer {

    /**
     * Fills the header views inside the layout for sectionIndex, one of the indices of
     * getSections().
     */
    void updateHeaderView(StickyHeaderLayout stickyHeaderLayout, int sectionIndex);
}
