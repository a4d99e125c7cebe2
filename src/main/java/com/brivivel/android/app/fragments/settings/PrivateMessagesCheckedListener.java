/*
 * Adapts the settings screen to Android's checked-change callback. The factory captures one
 * fragment, and every toggle hands that fragment, the button and the new state to a static method
 * of AppSettingsFragment, which does the saving.
 */
package com.brivivel.android.app.fragments.settings;

import android.widget.CompoundButton;

/**
 * Saves each change of the private messages switch through AppSettingsFragment.onPrivateMessagesChanged.
 */
final class PrivateMessagesCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final AppSettingsFragment fragment;

    /**
     * Private, so create is the only way to build one; each call makes a new listener bound to its
     * own fragment.
     */
    private PrivateMessagesCheckedListener(AppSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(AppSettingsFragment fragment) {
        return new PrivateMessagesCheckedListener(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppSettingsFragment.onPrivateMessagesChanged(fragment, button, isChecked);
    }
}
