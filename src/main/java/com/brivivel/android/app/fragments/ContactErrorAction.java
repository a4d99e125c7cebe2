/*
 * RxJava error action that passes each Throwable, along with the ContactScanFragment captured at
 * creation, to ContactScanFragment.onScanError.
 */
package com.brivivel.android.app.fragments;

import rx.functions.Action1;

final class ContactErrorAction implements Action1 {
    private final ContactScanFragment fragment;

    private ContactErrorAction(ContactScanFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ContactScanFragment fragment) {
        return new ContactErrorAction(fragment);
    }

    @Override
    public void call(Object obj) {
        ContactScanFragment.onScanError(this.fragment, (Throwable) obj);
    }
}
