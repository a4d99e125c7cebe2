/*
 * Adapts a MaterialDialog button click into a call to AccessCodeFragment.onContactSupportClick. It
 * passes along the fragment and hub settings it was built with, together with the dialog and the
 * pressed action.
 */
package com.brivivel.android.app.fragments;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.model.requestademo.HubSettings;

/**
 * The help dialog's "contact support" button, with the fragment and the hub settings fixed when
 * the dialog was built.
 */
final class ContactSupportCallback implements MaterialDialog.SingleButtonCallback {
    private final AccessCodeFragment fragment;
    private final HubSettings settings;

    private ContactSupportCallback(AccessCodeFragment fragment, HubSettings settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    /**
     * The only way to build one, since the constructor is private; callers get back just the
     * callback interface.
     */
    public static MaterialDialog.SingleButtonCallback create(AccessCodeFragment fragment, HubSettings settings) {
        return new ContactSupportCallback(fragment, settings);
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // All the work happens in the static handler; this object only supplies the two values it
        // captured.
        AccessCodeFragment.onContactSupportClick(this.fragment, this.settings, dialog, which);
    }
}
