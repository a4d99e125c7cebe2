/*
 * A single shared rx Action1 that casts each item it receives to Throwable and passes it to
 * GcmUtils.logGcmSubscriptionErr_.
 */
package com.brivivel.android.app.gcm;

import rx.functions.Action1;

final class GcmErrorLogger implements Action1 {
    private static final GcmErrorLogger instance = new GcmErrorLogger();

    private GcmErrorLogger() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        // An argument that is not a Throwable fails here with ClassCastException.
        GcmUtils.logGcmSubscriptionErr_((Throwable) o);
    }
}
