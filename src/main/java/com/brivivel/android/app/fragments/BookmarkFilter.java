/*
 * Func1 that fixes a flag and a query string at creation. For each BookmarkBriefcase it returns
 * what FavoritesNotesByEventFragment.eventKeyOf yields for those three values.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;

final class BookmarkFilter implements rx.functions.Func1 {

    /**
     * Passed unchanged as eventKeyOf's first argument.
     */
    private final boolean type;
    private final String query;

    private BookmarkFilter(boolean type, String query) {
        this.type = type;
        this.query = query;
    }

    public static rx.functions.Func1 create(boolean type, String query) {
        return new BookmarkFilter(type, query);
    }

    @Override
    public Object call(Object v) {
        return FavoritesNotesByEventFragment
                .eventKeyOf(type, query, (BookmarkBriefcase) v);
    }
}
