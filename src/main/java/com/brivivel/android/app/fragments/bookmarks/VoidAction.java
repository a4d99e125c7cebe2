package com.brivivel.android.app.fragments.bookmarks;

import rx.functions.Action1;

/**
 * Hides the feature selector of the bound fragment through hideSelector on each signal, such as a
 * search expand.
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
        fragment.hideSelector();
    }

}
