/*
 * A single shared, stateless function that hands each attendee to AttendeeAdapter's last-name key
 * method, so Rx operators taking a Func1 can sort or group by it.
 */
package com.brivivel.android.app.adapters;

import com.brivivel.android.app.model.attendee.Attendee;

/**
 * Sort key of the last-name sections: the attendee's last name.
 */
final class LastNameSortKeyFunc implements rx.functions.Func1<Attendee, String> {

    private static final LastNameSortKeyFunc INSTANCE = new LastNameSortKeyFunc();

    private LastNameSortKeyFunc() {
    }

    /**
     * Every call returns that same instance.
     */
    public static rx.functions.Func1<Attendee, String> create() {
        return INSTANCE;
    }

    @Override
    public String call(Attendee item) {
        return AttendeeAdapter.getLastNameSortKey(item);
    }
}
