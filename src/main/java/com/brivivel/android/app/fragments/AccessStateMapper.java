/*
 * Turns each emitted value into a Boolean that is true only when the value is non-null.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;

final class AccessStateMapper implements rx.functions.Func1 {

    private static final AccessStateMapper instance = new AccessStateMapper();

    private AccessStateMapper() {}

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object v) {
        // A null passes the cast, but a non-null value that is not an AccessSettings.State throws
        // ClassCastException.
        return (AccessSettings.State) v != null;
    }
}
