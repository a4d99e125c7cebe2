/*
 * An rx Action1 that holds a SharedPreferences and an Activity and, for each item it receives,
 * casts the item to String and hands all three to GcmUtils.saveGcmToken.
 */
package com.brivivel.android.app.gcm;

import android.app.Activity;
import android.content.SharedPreferences;

import rx.functions.Action1;

final class GcmTokenSaver implements Action1 {
    private final SharedPreferences preferences;
    private final Activity activity;

    private GcmTokenSaver(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    public static Action1 create(SharedPreferences preferences,
                              Activity activity) {
        return new GcmTokenSaver(preferences, activity);
    }

    @Override
    public void call(Object o) {
        GcmUtils.saveGcmToken(preferences, activity, (String)o);
    }
}
