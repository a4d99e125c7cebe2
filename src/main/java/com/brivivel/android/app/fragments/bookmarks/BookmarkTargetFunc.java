/*
 * Maps each bookmark briefcase to its target string through one shared stateless instance, suited
 * to a map step that turns briefcases into their target ids.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;

import rx.functions.Func1;

final class BookmarkTargetFunc implements Func1<BookmarkBriefcase, String> {

    private static final BookmarkTargetFunc INSTANCE = new BookmarkTargetFunc();

    private BookmarkTargetFunc() {

    }

    public static Func1<BookmarkBriefcase, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String call(BookmarkBriefcase bookmarkBriefcase) {
        return bookmarkBriefcase.getTarget();
    }

}
