/*
 * Each instance keeps the fragment and one Profile, and every click calls the fragment's
 * onEditEmailPasswd with that same profile.
 */
package com.brivivel.android.app.fragments.settings;

import android.view.View;

import com.brivivel.android.app.model.profile.Profile;

/**
 * Offers the account changes for the profile captured at creation, via
 * AppSettingsFragment.onEditEmailPasswd.
 */
final class EditEmailPasswdClickListener implements View.OnClickListener {

    private final AppSettingsFragment fragment;
    /**
     * Fixed when the listener is created; a newer profile needs a new listener.
     */
    private final Profile profile;

    private EditEmailPasswdClickListener(AppSettingsFragment fragment, Profile profile) {
        this.fragment = fragment;
        this.profile = profile;
    }

    public static View.OnClickListener create(AppSettingsFragment fragment, Profile profile) {
        return new EditEmailPasswdClickListener(fragment, profile);
    }

    @Override
    public void onClick(View view) {
        fragment.onEditEmailPasswd(profile);
    }
}
