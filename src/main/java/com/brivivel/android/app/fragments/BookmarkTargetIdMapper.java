/*
 * Stateless shared mapper from each emitted BookmarkBriefcase to its target id, read through
 * getTargetId.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;

final class BookmarkTargetIdMapper implements rx.functions.Func1 {

    private static final BookmarkTargetIdMapper instance
            = new BookmarkTargetIdMapper();

    private BookmarkTargetIdMapper() {}

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object v) {
        // A null element throws NullPointerException here, and a value of the wrong type throws
        // ClassCastException.
        return ((BookmarkBriefcase) v).getTargetId();
    }
}
