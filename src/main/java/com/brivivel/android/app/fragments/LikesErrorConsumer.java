/*
 * Stateless shared error action that casts each emitted value to Throwable and hands it to the
 * static LikesListFragment.onLikesError. No fragment is captured.
 */
package com.brivivel.android.app.fragments;

final class LikesErrorConsumer implements rx.functions.Action1 {

    private static final LikesErrorConsumer instance = new LikesErrorConsumer();

    private LikesErrorConsumer() {}

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object v) {
        LikesListFragment.onLikesError((Throwable) v);
    }
}
