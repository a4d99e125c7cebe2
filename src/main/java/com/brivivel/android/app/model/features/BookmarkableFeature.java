package com.brivivel.android.app.model.features;

import com.brivivel.android.app.data.Bookmarkable;

import java.util.List;

/**
 * A feature whose items can be bookmarked; favorites and notes are matched against their ids.
 */
public interface BookmarkableFeature {
    /**
     * Several implementations return their config list as it stands, which may be null.
     */
    List<? extends Bookmarkable> getBookmarkableItems();
}
