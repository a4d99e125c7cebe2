package com.brivivel.android.app.fragments.bookmarks;

import android.support.v4.util.Pair;

import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;

import rx.functions.Func2;

/**
 * Stateless shared instance pairing a position with its group through briefcaseGroupItem.
 */
final class FeatureGroupFunc implements Func2<Integer, FeatureBriefcaseGroup, Pair<Integer, FeatureBriefcaseGroup>>  {

    private static final FeatureGroupFunc INSTANCE = new FeatureGroupFunc();

    private FeatureGroupFunc() {

    }

    public static Func2<Integer, FeatureBriefcaseGroup, Pair<Integer, FeatureBriefcaseGroup>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Pair<Integer, FeatureBriefcaseGroup> call(Integer position, FeatureBriefcaseGroup featureBriefcaseGroup) {
        return FavoritesNotesPagerFragment.briefcaseGroupItem(position, featureBriefcaseGroup);
    }

}
