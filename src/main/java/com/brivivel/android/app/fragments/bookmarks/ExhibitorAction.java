/*
 * Ties a fragment to one feature so that exhibitors emitted from that feature's favorites stream
 * reach the fragment's click handler tagged with the feature name.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Exhibitor;

import rx.functions.Action1;

/**
 * Opens the emitted exhibitor through handleItemClick, in the context of the feature captured at
 * creation.
 */
final class ExhibitorAction implements Action1<Exhibitor> {

    private final FavoritesFragment fragment;
    private final Feature feature;

    private ExhibitorAction(FavoritesFragment fragment, Feature feature) {
        this.fragment = fragment;
        this.feature = feature;
    }

    public static Action1<Exhibitor> create(FavoritesFragment fragment, Feature feature) {
        return new ExhibitorAction(fragment, feature);
    }

    @Override
    public void call(Exhibitor exhibitor) {
        // Nothing is checked here; a null feature fails on name() before the exhibitor is handed
        // on.
        fragment.handleItemClick(feature.name(), exhibitor);
    }

}
