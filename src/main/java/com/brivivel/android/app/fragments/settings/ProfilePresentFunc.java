/*
 * One instance is built when the class loads and serves every caller. Its Func1 returning Boolean
 * is the predicate shape that RxJava's filter takes, and the result comes straight from
 * AppSettingsFragment.hasProfile.
 */
package com.brivivel.android.app.fragments.settings;

import com.brivivel.android.app.model.profile.Profile;

import rx.functions.Func1;

/**
 * Stateless shared instance that lets only non-null profiles through, via
 * AppSettingsFragment.hasProfile.
 */
final class ProfilePresentFunc implements Func1<Profile, Boolean> {

    private static final ProfilePresentFunc INSTANCE = new ProfilePresentFunc();

    /**
     * Private, so getInstance is the only source, and callers share one stateless object.
     */
    private ProfilePresentFunc() { }

    public static Func1<Profile, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(Profile profile) {
        return AppSettingsFragment.hasProfile(profile);
    }
}
