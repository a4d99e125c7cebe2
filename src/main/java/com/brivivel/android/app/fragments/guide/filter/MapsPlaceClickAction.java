/*
 * Passes each emitted item, cast to Place, to the maps fragment's onPlaceClick.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.model.features.items.Place;

import rx.functions.Action1;

final class MapsPlaceClickAction implements Action1<Object> {

    private final MapsFilteredListFragment fragment;

    private MapsPlaceClickAction(MapsFilteredListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Object> create(MapsFilteredListFragment fragment) {
        return new MapsPlaceClickAction(fragment);
    }

    @Override
    public void call(Object item) {
        // The cast throws ClassCastException for a non-Place item, so only streams of Place
        // objects may feed this action.
        fragment.onPlaceClick((Place)item);
    }
}
