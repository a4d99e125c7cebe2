/*
 * Maps each Void emission to the value FavoritesFragment.handleVoid returns for the fragment bound
 * at creation, so a bare signal can be turned into data.
 */
package com.brivivel.android.app.fragments.bookmarks;

final class FavoritesVoidFunc implements rx.functions.Func1 {

    private final FavoritesFragment fragment;

    private FavoritesVoidFunc(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(FavoritesFragment fragment) {
        return new FavoritesVoidFunc(fragment);
    }

    @Override
    public Object call(Object aVoid) {
        // Void has no instances, so the value passed here is always null.
        return FavoritesFragment.handleVoid(fragment, (Void) aVoid);
    }
}
