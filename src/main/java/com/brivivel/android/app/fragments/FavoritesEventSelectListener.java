/*
 * Implements the adapter's EventClickListener2 callback for one FavoritesNotesByEventFragment,
 * forwarding each clicked BookmarksEvent, with that fragment, to
 * FavoritesNotesByEventFragment.onEventClick.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.adapters.bookmarks.BookmarksEvent;

final class FavoritesEventSelectListener implements FavoritesNotesByEventFragment.EventFavoritesAdapter.EventClickListener2 {
    /**
     * Final and captured by create, so the adapter's clicks reach this one fragment.
     */
    private final FavoritesNotesByEventFragment fragment;

    private FavoritesEventSelectListener(FavoritesNotesByEventFragment favoritesNotesByEventFragment) {
        this.fragment = favoritesNotesByEventFragment;
    }

    public static FavoritesNotesByEventFragment.EventFavoritesAdapter.EventClickListener2 create(FavoritesNotesByEventFragment favoritesNotesByEventFragment) {
        return new FavoritesEventSelectListener(favoritesNotesByEventFragment);
    }

    @Override
    public void onEventClick(BookmarksEvent bookmarksEvent) {
        // No cast is needed because the interface method is already typed with BookmarksEvent.
        FavoritesNotesByEventFragment.onEventClick(this.fragment, bookmarksEvent);
    }
}
