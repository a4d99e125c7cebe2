package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;

import rx.functions.Func1;

/**
 * Stateless shared instance giving one group's sort index, its feature's place in featureOrder, via
 * groupFeatures.
 */
final class FeatureBriefcaseGroupFunc implements Func1<FeatureBriefcaseGroup, Integer> {

    private static final FeatureBriefcaseGroupFunc INSTANCE = new FeatureBriefcaseGroupFunc();

    private FeatureBriefcaseGroupFunc() {

    }

    public static Func1<FeatureBriefcaseGroup, Integer> getInstance() {
        return INSTANCE;
    }

    @Override
    public Integer call(FeatureBriefcaseGroup featureBriefcaseGroup) {
        return FavoritesNotesPagerFragment.groupFeatures(featureBriefcaseGroup);
    }

}
