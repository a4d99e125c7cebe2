/*
 * Adapts an RxJava Action1 callback to FavoritesFragment.handleEvent and binds the fragment passed
 * to create, so the static handler can act on that instance.
 */
package com.brivivel.android.app.fragments.bookmarks;

/**
 * Passes each emitted rx.Notification value to the fragment's static event handler.
 */
final class FavoritesEventAction implements rx.functions.Action1 {

    private final FavoritesFragment fragment;

    private FavoritesEventAction(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(FavoritesFragment fragment) {
        return new FavoritesEventAction(fragment);
    }

    @Override
    public void call(Object e) {
        // If the stream emits anything other than a Notification, this cast throws
        // ClassCastException.
        FavoritesFragment.handleEvent(fragment, (rx.Notification) e);
    }
}
