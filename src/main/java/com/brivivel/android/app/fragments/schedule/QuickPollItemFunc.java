/*
 * A shared, stateless Func1 that casts each item to QuickPollTimeLineItem and returns
 * SessionFragment.isVisiblePoll's result for it. getInstance always hands out the same INSTANCE.
 */
package com.brivivel.android.app.fragments.schedule;

import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;

final class QuickPollItemFunc implements rx.functions.Func1 {
    private static final QuickPollItemFunc INSTANCE = new QuickPollItemFunc();

    private QuickPollItemFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object quickPollTimeLineItem) {
        return SessionFragment.isVisiblePoll((QuickPollTimeLineItem) quickPollTimeLineItem);
    }
}
