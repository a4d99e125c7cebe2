package com.brivivel.android.app.fragments.schedule;

/**
 * Stateless action that passes any emitted error to the session fragment's error handler.
 */
final class SessionErrorAction implements rx.c.b_2 {
    private static final SessionErrorAction INSTANCE = new SessionErrorAction();

    private SessionErrorAction() {
    }

    public static rx.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        SessionFragment.access$2000((Throwable) throwable);
    }
}
