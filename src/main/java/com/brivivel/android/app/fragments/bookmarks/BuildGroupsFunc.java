/*
 * Lets a flatMap step hand each list of bookmark briefcases to the bound fragment, which returns
 * an Observable of feature groups; this function only holds the fragment reference and adds no
 * logic of its own.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;
import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class BuildGroupsFunc implements Func1<List<BookmarkBriefcase>, Observable<List<FeatureBriefcaseGroup>>> {

    private final FavoritesNotesPagerFragment fragment;

    private BuildGroupsFunc(FavoritesNotesPagerFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<List<BookmarkBriefcase>, Observable<List<FeatureBriefcaseGroup>>> create(FavoritesNotesPagerFragment fragment) {
        return new BuildGroupsFunc(fragment);
    }

    @Override
    public Observable<List<FeatureBriefcaseGroup>> call(List<BookmarkBriefcase> briefcases) {
        // The fragment's Observable is returned unchanged, so its timing and threading come from
        // buildFeatureBriefcaseGroups.
        return fragment.buildFeatureBriefcaseGroups(briefcases);
    }

}
