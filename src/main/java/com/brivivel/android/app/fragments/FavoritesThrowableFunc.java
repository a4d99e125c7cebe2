/*
 * Stateless RxJava mapping, shared as one instance, that turns a Throwable into whatever
 * FavoritesNotesByEventFragment.emptyOnError returns for it.
 */
package com.brivivel.android.app.fragments;

import rx.functions.Func1;

final class FavoritesThrowableFunc implements Func1 {
    private static final FavoritesThrowableFunc INSTANCE = new FavoritesThrowableFunc();

    private FavoritesThrowableFunc() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return FavoritesNotesByEventFragment.emptyOnError((Throwable) obj);
    }
}
