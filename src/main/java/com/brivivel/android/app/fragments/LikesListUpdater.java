/*
 * Action1 bound to one LikesListFragment that forwards each emitted List, with that fragment, to
 * the static updateLikesList.
 */
package com.brivivel.android.app.fragments;

import java.util.List;

final class LikesListUpdater implements rx.functions.Action1 {

    private final LikesListFragment fragment;

    private LikesListUpdater(LikesListFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(LikesListFragment fragment) {
        return new LikesListUpdater(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object v) {
        // A non-List value throws ClassCastException, and element types are not checked.
        LikesListFragment.updateLikesList(this.fragment, (List) v);
    }
}
