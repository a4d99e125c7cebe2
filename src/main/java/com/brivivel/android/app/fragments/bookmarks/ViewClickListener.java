/*
 * Keeps a reference to the pager fragment so a click on any view it is set on toggles the feature
 * selector; the clicked view itself is ignored.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.view.View;

/**
 * Forwards feature selector clicks to selectorToggle.
 */
final class ViewClickListener implements View.OnClickListener {

    private final FavoritesNotesPagerFragment fragment;

    private ViewClickListener(FavoritesNotesPagerFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(FavoritesNotesPagerFragment fragment) {
        return new ViewClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.selectorToggle();
    }

}
