/*
 * Serves as the accumulator of a reduce step: each call receives the running sum and the next
 * group and returns the new sum.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;

import rx.functions.Func2;

/**
 * Stateless shared instance adding a group's count to a running sum through briefcaseGroupItem.
 */
final class FeatureGroupFunc implements Func2<Integer, FeatureBriefcaseGroup, Integer>  {

    private static final FeatureGroupFunc INSTANCE = new FeatureGroupFunc();

    private FeatureGroupFunc() {

    }

    public static Func2<Integer, FeatureBriefcaseGroup, Integer> getInstance() {
        return INSTANCE;
    }

    @Override
    public Integer call(Integer sum, FeatureBriefcaseGroup featureBriefcaseGroup) {
        // The seed value comes from the reduce call that uses this function, and both arguments
        // are passed on unchanged to briefcaseGroupItem.
        return FavoritesNotesPagerFragment.briefcaseGroupItem(sum, featureBriefcaseGroup);
    }

}
