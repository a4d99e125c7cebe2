/*
 * Pairs the favorites fragment with a feature so every place emitted to this action is opened as
 * if clicked inside that feature.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Place;

import rx.functions.Action1;

/**
 * Opens the emitted place through handleItemClick, in the context of the feature captured at
 * creation.
 */
final class PlaceAction implements Action1<Place> {

    private final FavoritesFragment fragment;
    private final Feature feature;

    private PlaceAction(FavoritesFragment fragment, Feature feature) {
        this.fragment = fragment;
        this.feature = feature;
    }

    public static Action1<Place> create(FavoritesFragment fragment, Feature feature) {
        return new PlaceAction(fragment, feature);
    }

    @Override
    public void call(Place place) {
        // handleItemClick receives the feature name rather than the feature object, so only the
        // name tells sections apart there.
        fragment.handleItemClick(feature.name(), place);
    }

}
