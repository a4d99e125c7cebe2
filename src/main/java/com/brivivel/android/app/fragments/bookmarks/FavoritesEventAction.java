package com.brivivel.android.app.fragments.bookmarks;

/**
 * Passes each emitted rx.e_2 value to the fragment's static event handler.
 */
final class FavoritesEventAction implements rx.c.b_2 {

    private final FavoritesFragment fragment;

    private FavoritesEventAction(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.b_2 create(FavoritesFragment fragment) {
        return new FavoritesEventAction(fragment);
    }

    @Override
    public void call(Object e) {
        // Any other type throws ClassCastException.
        FavoritesFragment.handleEvent(fragment, (rx.e_2) e);
    }
}
