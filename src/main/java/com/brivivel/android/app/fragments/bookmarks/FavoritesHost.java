package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;

import rx.Observable;

/**
 * The parent of the favorites list: it tells which feature group the user picked in its selector.
 */
public interface FavoritesHost {

    /**
     * The selected group, replayed to each new subscriber and emitted again on every change.
     */
    Observable<FeatureBriefcaseGroup> getFeatureBriefcaseGroup();
}
