package com.brivivel.android.app.fragments.settings;

import com.brivivel.android.app.model.profile.Profile;

import rx.Observable;
import rx.functions.Func1;

/**
 * After a saved setting, loads the profile again through AppSettingsFragment.reloadProfile.
 */
final class ProfileUpdateFunc implements Func1<String, Observable<Profile>> {

    /**
     * The fragment stays referenced for as long as the chain holding this function lives.
     */
    private final AppSettingsFragment fragment;

    private ProfileUpdateFunc(AppSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<String, Observable<Profile>> create(AppSettingsFragment fragment) {
        return new ProfileUpdateFunc(fragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Observable<Profile> call(String response) {
        // The response string is handed on unchanged; this class never reads it.
        return AppSettingsFragment.reloadProfile(fragment, response);
    }
}
