package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;
import com.brivivel.android.app.model.features.base.Feature;

import rx.Observable;
import rx.functions.Func1;

/**
 * Stateless shared instance expanding one group into an Observable of its features via
 * groupFeatures.
 */
final class FeatureBriefcaseGroupFunc implements Func1<FeatureBriefcaseGroup, Observable<Feature>> {

    private static final FeatureBriefcaseGroupFunc INSTANCE = new FeatureBriefcaseGroupFunc();

    private FeatureBriefcaseGroupFunc() {

    }

    public static Func1<FeatureBriefcaseGroup, Observable<Feature>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<Feature> call(FeatureBriefcaseGroup featureBriefcaseGroup) {
        return FavoritesNotesPagerFragment.groupFeatures(featureBriefcaseGroup);
    }

}
