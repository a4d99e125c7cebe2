package com.brivivel.android.app.fragments.bookmarks;

import android.view.View;

/**
 * Forwards sliding-space clicks to onSpaceClicked. Unlike the view binding's listener, this
 * one has no debouncing.
 */
final class SpaceClickListener implements View.OnClickListener {

    private final FavoritesNotesPagerFragment fragment;

    private SpaceClickListener(FavoritesNotesPagerFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(FavoritesNotesPagerFragment fragment) {
        return new SpaceClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onSpaceClicked();
    }
}
