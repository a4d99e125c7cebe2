/*
 * Action1 bound to one LikesListFragment that passes each emitted Boolean, with that fragment, to
 * the static setLoading.
 */
package com.brivivel.android.app.fragments;

final class LikesBooleanConsumer implements rx.functions.Action1 {

    private final LikesListFragment fragment;

    private LikesBooleanConsumer(LikesListFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(LikesListFragment fragment) {
        return new LikesBooleanConsumer(fragment);
    }

    @Override
    public void call(Object v) {
        // A non-Boolean value throws ClassCastException here.
        LikesListFragment
                .setLoading(this.fragment, (Boolean) v);
    }
}
