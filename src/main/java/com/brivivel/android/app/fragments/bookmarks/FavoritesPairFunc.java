/*
 * Captures a Pair when it is created and hands it to FavoritesFragment.handlePair only when call()
 * runs, so that work waits until the function is invoked.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.util.Pair;

final class FavoritesPairFunc implements rx.functions.Func0 {

    private final Pair pair;

    private FavoritesPairFunc(Pair pair) {
        this.pair = pair;
    }

    public static rx.functions.Func0 create(Pair pair) {
        return new FavoritesPairFunc(pair);
    }

    @Override
    public Object
    call() {
        return FavoritesFragment.handlePair(pair);
    }
}
