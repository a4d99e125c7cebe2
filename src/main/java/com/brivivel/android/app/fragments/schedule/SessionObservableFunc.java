/*
 * A shared, stateless Func1 that casts its input to an rx.Observable and returns what
 * SessionFragment.countVisiblePolls produces from that observable.
 */
package com.brivivel.android.app.fragments.schedule;

final class SessionObservableFunc implements rx.functions.Func1 {
    private static final SessionObservableFunc INSTANCE = new SessionObservableFunc();

    private SessionObservableFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object observable) {
        return SessionFragment.countVisiblePolls((rx.Observable) observable);
    }
}
