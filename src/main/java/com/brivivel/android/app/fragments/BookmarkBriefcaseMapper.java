/*
 * Stateless shared mapper that casts each emitted value to BookmarkBriefcase and returns
 * FavoritesNotesByEventFragment.mapBookmarkBriefcase's result for it.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;

final class BookmarkBriefcaseMapper implements rx.functions.Func1 {

    /**
     * A single instance serves every caller because the class holds no state.
     */
    private static final BookmarkBriefcaseMapper instance
            = new BookmarkBriefcaseMapper();

    private BookmarkBriefcaseMapper() {}

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object v) {
        return FavoritesNotesByEventFragment
                .mapBookmarkBriefcase((BookmarkBriefcase) v);
    }
}
