/*
 * Stateless two-argument combiner that pairs a status list with a query string through
 * TwitterQueryFragment.combineQuery; one shared instance serves every stream.
 */
package com.brivivel.android.app.fragments.guide;

import java.util.List;

import rx.functions.Func2;

final class TwitterQueryCombiner implements Func2<List, String, Object> {
    private static final TwitterQueryCombiner INSTANCE = new TwitterQueryCombiner();

    private TwitterQueryCombiner() {
    }

    public static Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(List statuses, String query) {
        return TwitterQueryFragment.combineQuery(statuses, query);
    }
}
