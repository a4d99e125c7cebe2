/*
 * Deferred tweet loader that captures a fragment, a query and a date, and calls
 * TwitterQueryFragment.loadTweets with them only when call runs, on whichever thread invokes it.
 */
package com.brivivel.android.app.fragments.guide;

import rx.functions.Func0;

final class TwitterQueryLoader implements Func0<Object> {
    private final TwitterQueryFragment fragment;
    private final String query;
    /**
     * Boxed Long, so a null date reaches loadTweets unchanged.
     */
    private final Long date;

    private TwitterQueryLoader(TwitterQueryFragment fragment,
                               String query,
                               Long date) {
        this.fragment = fragment;
        this.query = query;
        this.date = date;
    }

    public static Func0 create(TwitterQueryFragment fragment, String query, Long date) {
        return new TwitterQueryLoader(fragment, query, date);
    }

    @Override
    public Object call() {
        return TwitterQueryFragment.loadTweets(fragment, query, date);
    }
}
