/*
 * Stateless shared mapper that casts each emitted value to an android.util.Pair and returns
 * FavoritesNotesByEventFragment.extractRight's result for it.
 */
package com.brivivel.android.app.fragments;

import android.util.Pair;

final class PairRightMapper implements rx.functions.Func1 {

    private static final PairRightMapper instance = new PairRightMapper();

    private PairRightMapper() {}

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object v) {
        return FavoritesNotesByEventFragment.extractRight((Pair) v);
    }
}
