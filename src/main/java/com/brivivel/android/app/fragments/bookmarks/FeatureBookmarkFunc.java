/*
 * Maps each bookmarkable feature to the group of briefcases belonging to it, for use in a map step
 * over the features. The briefcase list is captured at creation, so one instance serves all
 * features of one emission and a new list needs a new instance.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;
import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;
import com.brivivel.android.app.model.features.BookmarkableFeature;

import java.util.List;

import rx.functions.Func1;

final class FeatureBookmarkFunc implements Func1<BookmarkableFeature, FeatureBriefcaseGroup> {

    private final FavoritesNotesPagerFragment fragment;
    /**
     * Stored by reference, not copied, so changes made to this list after creation show up in
     * later calls.
     */
    private final List<BookmarkBriefcase> briefcases;

    private FeatureBookmarkFunc(FavoritesNotesPagerFragment fragment, List<BookmarkBriefcase> briefcases) {
        this.fragment = fragment;
        this.briefcases = briefcases;
    }

    public static Func1<BookmarkableFeature, FeatureBriefcaseGroup> create(FavoritesNotesPagerFragment fragment, List<BookmarkBriefcase> briefcases) {
        return new FeatureBookmarkFunc(fragment, briefcases);
    }

    @Override
    public FeatureBriefcaseGroup call(BookmarkableFeature feature) {
        return FavoritesNotesPagerFragment.featureBookmarkGroups(fragment, briefcases, feature);
    }

}
