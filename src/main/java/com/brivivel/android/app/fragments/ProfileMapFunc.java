/*
 * Stateless RxJava mapping, served as one shared instance, that maps each Profile to
 * ConverstationsFragment.myBadgeIdOf of that profile.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.profile.Profile;

import rx.functions.Func1;

final class ProfileMapFunc implements Func1 {
    private static final ProfileMapFunc INSTANCE = new ProfileMapFunc();

    private ProfileMapFunc() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return ConverstationsFragment.myBadgeIdOf((Profile) obj);
    }
}
