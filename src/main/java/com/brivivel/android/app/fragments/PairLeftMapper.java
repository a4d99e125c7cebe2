/*
 * Stateless shared mapper that casts each emitted value to an android.util.Pair and returns
 * FavoritesNotesByEventFragment.extractLeft's result for it.
 */
package com.brivivel.android.app.fragments;

import android.util.Pair;

final class PairLeftMapper implements rx.functions.Func1 {

    private static final PairLeftMapper instance = new PairLeftMapper();

    private PairLeftMapper() {}

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object v) {
        return FavoritesNotesByEventFragment.extractLeft((Pair) v);
    }
}
