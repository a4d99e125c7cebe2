/*
 * An Action1 that holds one SessionFragment. Each received value is cast to android.util.Pair and
 * passed, with that fragment, to SessionFragment.showPolls. Every create call builds a new
 * instance.
 */
package com.brivivel.android.app.fragments.schedule;

import android.util.Pair;

final class SessionPairAction implements rx.functions.Action1 {
    private final SessionFragment fragment;

    private SessionPairAction(SessionFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(SessionFragment fragment) {
        return new SessionPairAction(fragment);
    }

    @Override
    public void call(Object pair) {
        SessionFragment.showPolls(fragment, (Pair) pair);
    }
}
