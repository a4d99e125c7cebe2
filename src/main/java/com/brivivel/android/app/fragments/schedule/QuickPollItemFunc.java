package com.brivivel.android.app.fragments.schedule;

import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;

/**
 * Stateless function that passes each quick poll timeline item to the session fragment's handler.
 */
final class QuickPollItemFunc implements rx.c.g {
    private static final QuickPollItemFunc INSTANCE = new QuickPollItemFunc();

    private QuickPollItemFunc() {
    }

    public static rx.c.g getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object quickPollTimeLineItem) {
        return SessionFragment.access$1800((QuickPollTimeLineItem) quickPollTimeLineItem);
    }
}
