/*
 * A shared, stateless Action1 that casts the object it receives to Throwable and passes it to
 * SessionFragment.logPollsError.
 */
package com.brivivel.android.app.fragments.schedule;

final class SessionErrorAction implements rx.functions.Action1 {
    private static final SessionErrorAction INSTANCE = new SessionErrorAction();

    private SessionErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        SessionFragment.logPollsError((Throwable) throwable);
    }
}
