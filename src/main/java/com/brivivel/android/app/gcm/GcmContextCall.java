/*
 * Wraps a Context in an rx Func0 so that calling it later returns whatever GcmUtils.getInstanceId
 * gives for that context.
 */
package com.brivivel.android.app.gcm;

import android.content.Context;

import rx.functions.Func0;

final class GcmContextCall implements Func0 {
    private final Context context;

    private GcmContextCall(Context context) {
        this.context = context;
    }

    public static Func0 create(Context context) {
        return new GcmContextCall(context);
    }

    @Override
    public Object call() {
        return GcmUtils.getInstanceId(context);
    }
}
