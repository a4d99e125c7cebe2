/*
 * Maps each emitted Integer to the result of FavoritesNotesPagerFragment.selectPage for the pager
 * fragment given at creation.
 */
package com.brivivel.android.app.fragments.bookmarks;

final class NotesPositionFunc implements rx.functions.Func1 {

    private final FavoritesNotesPagerFragment fragment;

    private NotesPositionFunc(FavoritesNotesPagerFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(FavoritesNotesPagerFragment fragment) {
        return new NotesPositionFunc(fragment);
    }

    @Override
    public Object call(Object integer) {
        // The value selectPage returns becomes the next item in the stream.
        return FavoritesNotesPagerFragment.selectPage(fragment, (Integer) integer);
    }
}
