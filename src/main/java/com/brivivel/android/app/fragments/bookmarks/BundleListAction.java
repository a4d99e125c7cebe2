/*
 * Subscriber action that, once the feature groups are built, passes them together with the Bundle
 * captured at creation to the fragment's static showBundleList.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.os.Bundle;

import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;

import java.util.List;

import rx.functions.Action1;

final class BundleListAction implements Action1<List<FeatureBriefcaseGroup>> {

    private final FavoritesNotesPagerFragment fragment;
    /**
     * Captured once and passed unchanged with every emitted group list, so repeated emissions all
     * see the same Bundle instance.
     */
    private final Bundle bundle;

    private BundleListAction(FavoritesNotesPagerFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    public static Action1<List<FeatureBriefcaseGroup>> create(FavoritesNotesPagerFragment fragment, Bundle bundle) {
        return new BundleListAction(fragment, bundle);
    }

    @Override
    public void call(List<FeatureBriefcaseGroup> featureBriefcaseGroups) {
        FavoritesNotesPagerFragment.showBundleList(fragment, bundle, featureBriefcaseGroups);
    }

}
