/*
 * Stateless shared Func1 that maps each Event to the value BaseLogoutFragment.eventIdOf returns
 * for it. An input that is not an Event fails the cast with ClassCastException.
 */
package com.brivivel.android.app.fragments.base;

import com.brivivel.android.app.model.events.Event;

final class LogoutEventMapper implements rx.functions.Func1 {

    private static final LogoutEventMapper instance;

    static {
        instance = new LogoutEventMapper();
    }

    private LogoutEventMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return BaseLogoutFragment.eventIdOf((Event) obj);
    }
}
