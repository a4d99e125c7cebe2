/*
 * Stateless RxJava mapping, served as one shared instance, that maps each Attendee to the value
 * ContactScanFragment.getContactName returns for it.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.attendee.Attendee;

import rx.functions.Func1;

final class AttendeeMapFunc implements Func1 {
    /**
     * Created eagerly, and the private constructor makes this the only instance.
     */
    private static final AttendeeMapFunc INSTANCE = new AttendeeMapFunc();

    private AttendeeMapFunc() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return ContactScanFragment.getContactName((Attendee) obj);
    }
}
