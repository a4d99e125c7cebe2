/*
 * Action1 bound to one LikesListFragment that passes each emitted List, along with that fragment,
 * to the static onLikesLoaded.
 */
package com.brivivel.android.app.fragments;

import java.util.List;

final class LikesListConsumer implements rx.functions.Action1 {

    private final LikesListFragment fragment;

    private LikesListConsumer(LikesListFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(LikesListFragment fragment) {
        return new LikesListConsumer(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object v) {
        // Raw, unchecked cast that verifies only the List type, not its elements.
        LikesListFragment.onLikesLoaded(this.fragment, (List) v);
    }
}
