/*
 * Keeps the fragment and forwards each click, with the clicked view, to the static
 * AppSettingsFragment.onAddEmailClick. The constructor is private, so create is the only way to
 * build one.
 */
package com.brivivel.android.app.fragments.settings;

import android.view.View;

/**
 * Opens the add-email screen on click, via AppSettingsFragment.onAddEmailClick.
 */
final class AddEmailClickListener implements View.OnClickListener {

    private final AppSettingsFragment fragment;

    private AddEmailClickListener(AppSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AppSettingsFragment fragment) {
        return new AddEmailClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        AppSettingsFragment.onAddEmailClick(fragment, view);
    }
}
