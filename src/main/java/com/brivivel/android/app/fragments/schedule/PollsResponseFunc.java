/*
 * A single shared, stateless Func1 that casts each emitted item to PollsListResponse and returns
 * whatever SessionFragment.countPolls computes from it; other item types throw ClassCastException.
 */
package com.brivivel.android.app.fragments.schedule;

import com.brivivel.android.app.model.PollsListResponse;

final class PollsResponseFunc implements rx.functions.Func1 {
    private static final PollsResponseFunc INSTANCE = new PollsResponseFunc();

    private PollsResponseFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object pollsListResponse) {
        return SessionFragment.countPolls((PollsListResponse) pollsListResponse);
    }
}
