package com.brivivel.android.app.fragments.settings;

import com.brivivel.android.app.model.profile.Profile;

import rx.functions.Action1;

/**
 * Stateless shared instance for the reloaded profile after a saved setting, via
 * AppSettingsFragment.onSettingSaved.
 */
final class ProfileSettingsSuccessAction implements Action1<Profile> {

    /**
     * Every subscription shares this one instance; it keeps no state, so nothing carries over from
     * one save to the next.
     */
    private static final ProfileSettingsSuccessAction INSTANCE = new ProfileSettingsSuccessAction();

    private ProfileSettingsSuccessAction() { }

    public static Action1<Profile> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Profile profile) {
        AppSettingsFragment.onSettingSaved(profile);
    }
}
