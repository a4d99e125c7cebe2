package com.brivivel.android.app.fragments.settings;

import com.brivivel.android.app.model.profile.Profile;

import rx.functions.Action1;

/**
 * Shows each loaded profile on the captured settings screen, via AppSettingsFragment.showProfile.
 */
final class ProfileUpdateAction implements Action1<Profile> {

    /**
     * The fragment stays referenced for as long as the subscription that owns this action lives.
     */
    private final AppSettingsFragment fragment;

    private ProfileUpdateAction(AppSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Profile> create(AppSettingsFragment fragment) {
        return new ProfileUpdateAction(fragment);
    }

    @Override
    public void call(Profile profile) {
        AppSettingsFragment.showProfile(fragment, profile);
    }
}
