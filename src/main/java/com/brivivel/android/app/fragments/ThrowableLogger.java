/*
 * Stateless shared error action that casts each value to Throwable and hands it to the static
 * LikesListFragment.logError.
 */
package com.brivivel.android.app.fragments;

final class ThrowableLogger implements rx.functions.Action1 {

    private static final ThrowableLogger instance = new ThrowableLogger();

    private ThrowableLogger() {}

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object v) {
        LikesListFragment.logError((Throwable) v);
    }
}
