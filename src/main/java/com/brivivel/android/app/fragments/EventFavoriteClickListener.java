/*
 * Click listener that binds one EventFavoritesAdapter and one BookmarksEvent at creation. On each
 * click it forwards both, together with the clicked View, to the static
 * EventFavoritesAdapter.handleFavoriteClick.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

import com.brivivel.android.app.adapters.bookmarks.BookmarksEvent;

final class EventFavoriteClickListener implements View.OnClickListener {

    private final FavoritesNotesByEventFragment.EventFavoritesAdapter adapter;
    /**
     * Fixed at creation, so a click always acts on this event. A view that shows a different event
     * needs a new listener.
     */
    private final BookmarksEvent event;

    private EventFavoriteClickListener(FavoritesNotesByEventFragment.EventFavoritesAdapter adapter,
                                       BookmarksEvent event) {
        this.adapter = adapter;
        this.event = event;
    }

    public static View.OnClickListener create(FavoritesNotesByEventFragment.EventFavoritesAdapter adapter,
                                              BookmarksEvent event) {
        return new EventFavoriteClickListener(adapter, event);
    }

    @Override
    public void onClick(View v) {
        FavoritesNotesByEventFragment.EventFavoritesAdapter
                .handleFavoriteClick(this.adapter, this.event, v);
    }
}
