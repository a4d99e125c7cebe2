package com.brivivel.android.app.fragments.bookmarks;

/**
 * Maps a page index to the result of selectPage on the captured fragment.
 */
final class NotesPositionFunc implements rx.c.g {

    private final FavoritesNotesPagerFragment fragment;

    private NotesPositionFunc(FavoritesNotesPagerFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.g create(FavoritesNotesPagerFragment fragment) {
        return new NotesPositionFunc(fragment);
    }

    @Override
    public Object call(Object integer) {
        return FavoritesNotesPagerFragment.selectPage(fragment, (Integer) integer);
    }
}
