package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.utils.Triple;

/**
 * Forwards each emitted Triple to the fragment's static handler, keeping a reference to that
 * fragment.
 */
final class FavoritesTripleAction implements
        rx.c.b_2 {

    private final FavoritesFragment fragment;

    private FavoritesTripleAction(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.b_2 create(FavoritesFragment fragment) {
        return new FavoritesTripleAction(fragment);
    }

    @Override
    public void call(Object triple) {
        // A non-Triple emission fails with ClassCastException.
        FavoritesFragment.handleTriple(fragment, (Triple) triple);
    }
}
