/*
 * RxJava action bound to one ContactScanFragment that forwards each emitted Attendee, together
 * with that fragment, to ContactScanFragment.onContactScanned.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.attendee.Attendee;

import rx.functions.Action1;

final class ContactAttendeeAction implements Action1 {
    /**
     * Held strongly, so the fragment stays reachable as long as this action is.
     */
    private final ContactScanFragment fragment;

    private ContactAttendeeAction(ContactScanFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ContactScanFragment fragment) {
        return new ContactAttendeeAction(fragment);
    }

    @Override
    public void call(Object obj) {
        ContactScanFragment.onContactScanned(this.fragment, (Attendee) obj);
    }
}
