/*
 * Deferred zero-argument RxJava function that captures one Profile and returns
 * ConverstationsFragment.isMessagingDisabled for it whenever it is called.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.profile.Profile;

import rx.functions.Func0;

final class ProfileCallable implements Func0 {
    private final Profile profile;

    private ProfileCallable(Profile profile) {
        this.profile = profile;
    }

    public static Func0 create(Profile profile) {
        return new ProfileCallable(profile);
    }

    @Override
    public Object call() {
        return ConverstationsFragment.isMessagingDisabled(this.profile);
    }
}
