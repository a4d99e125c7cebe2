/*
 * An RxJava Action1 that takes a Boolean saying whether a floating action button is present. It
 * passes that value to the static updateFloatingActionButton, together with the activity and the
 * Pair given at creation.
 */
package com.brivivel.android.app.activities.base;

import android.util.Pair;

import rx.functions.Action1;

final class NavDrawerPairAction implements Action1<Boolean> {
    private final BaseNavigationDrawerActivity activity;
    /**
     * Raw Pair, handed on unchanged; its element types are not checked here.
     */
    private final Pair pair;

    private NavDrawerPairAction(BaseNavigationDrawerActivity activity, Pair pair) {
        this.activity = activity;
        this.pair = pair;
    }

    public static Action1<Boolean> create(BaseNavigationDrawerActivity activity, Pair pair) {
        return new NavDrawerPairAction(activity, pair);
    }

    @Override
    public void call(Boolean hasFloatingActionButton) {
        BaseNavigationDrawerActivity.updateFloatingActionButton(activity, pair, hasFloatingActionButton);
    }
}
