/*
 * Binds one query string so each Status can be checked with TwitterQueryFragment.matchesQuery; the
 * boxed result is emitted as an Object.
 */
package com.brivivel.android.app.fragments.guide;

import rx.functions.Func1;
import twitter4j.Status;

final class StatusQueryFilter implements Func1<Status, Object> {
    private final String query;

    private StatusQueryFilter(String query) {
        this.query = query;
    }

    public static Func1 create(String query) {
        return new StatusQueryFilter(query);
    }

    @Override
    public Object call(Status status) {
        return TwitterQueryFragment.matchesQuery(query, status);
    }
}
