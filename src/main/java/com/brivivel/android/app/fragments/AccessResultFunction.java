package com.brivivel.android.app.fragments;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;

/**
 * Stateless shared instance that turns an access state into whether access is granted.
 */
final class AccessResultFunction implements rx.functions.Func1 {

    private static final AccessResultFunction instance = new AccessResultFunction();

    private AccessResultFunction() {}

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object v) {
        // Returns Object to fit the raw Func1. Any input other than an access state throws
        // ClassCastException.
        return AccessCodeFragment.isAccessGranted((AccessSettings.State) v);
    }
}
