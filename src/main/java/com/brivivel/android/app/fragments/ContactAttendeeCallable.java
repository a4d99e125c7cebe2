/*
 * Deferred zero-argument RxJava function that captures one Attendee and returns
 * ContactScanFragment.createContactIntent for it only when it is called.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.attendee.Attendee;

import rx.functions.Func0;

final class ContactAttendeeCallable implements Func0 {
    private final Attendee attendee;

    private ContactAttendeeCallable(Attendee attendee) {
        this.attendee = attendee;
    }

    public static Func0 create(Attendee attendee) {
        return new ContactAttendeeCallable(attendee);
    }

    @Override
    public Object call() {
        // Each call invokes createContactIntent again with the same captured Attendee.
        return ContactScanFragment.createContactIntent(this.attendee);
    }
}
