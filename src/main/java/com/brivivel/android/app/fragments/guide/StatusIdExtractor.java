/*
 * Shared, stateless function mapping a twitter4j Status to its numeric id, boxed as a Long.
 */
package com.brivivel.android.app.fragments.guide;

import rx.functions.Func1;
import twitter4j.Status;

final class StatusIdExtractor implements Func1<Status, Long> {
    private static final StatusIdExtractor INSTANCE = new StatusIdExtractor();

    private StatusIdExtractor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Long call(Status status) {
        return status.getId();
    }
}
