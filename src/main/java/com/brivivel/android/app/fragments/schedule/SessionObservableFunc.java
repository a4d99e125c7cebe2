package com.brivivel.android.app.fragments.schedule;

/**
 * Stateless function that passes an emitted observable to the session fragment's handler.
 */
final class SessionObservableFunc implements rx.c.g {
    private static final SessionObservableFunc INSTANCE = new SessionObservableFunc();

    private SessionObservableFunc() {
    }

    public static rx.c.g getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object observable) {
        return SessionFragment.access$1700((rx.f_2) observable);
    }
}
