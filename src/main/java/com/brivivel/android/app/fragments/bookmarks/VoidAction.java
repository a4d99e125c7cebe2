package com.brivivel.android.app.fragments.bookmarks;

import rx.functions.Action1;

/**
 * Passes each reload signal on to onReloadRequested for the bound fragment.
 */
final class VoidAction implements Action1<Void> {

    private final FavoritesNotesPagerFragment fragment;

    private VoidAction(FavoritesNotesPagerFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Void> create(FavoritesNotesPagerFragment fragment) {
        return new VoidAction(fragment);
    }

    @Override
    public void call(Void aVoid) {
        FavoritesNotesPagerFragment.onReloadRequested(fragment, aVoid);
    }

}
