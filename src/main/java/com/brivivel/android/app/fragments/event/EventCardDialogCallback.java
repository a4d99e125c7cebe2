package com.brivivel.android.app.fragments.event;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog button callback that passes the captured event id to the fragment's onSignupConfirmed,
 * together with the dialog and the button pressed. The id is fixed when the callback is created.
 */
final class EventCardDialogCallback implements MaterialDialog.SingleButtonCallback {

    private final EventCardFragment fragment;
    private final String text;

    private EventCardDialogCallback(EventCardFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    public static MaterialDialog.SingleButtonCallback create(EventCardFragment fragment, String text) {
        return new EventCardDialogCallback(fragment, text);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        EventCardFragment.onSignupConfirmed(fragment, text, dialog, action);
    }
}
