package com.brivivel.android.app.fragments.event;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Stateless dialog callback, so one shared instance serves every dialog; it forwards the click to
 * the static EventCardFragment.onSignupCancelled.
 */
final class EventCardDialogActionCallback implements MaterialDialog.SingleButtonCallback {

    private static final EventCardDialogActionCallback INSTANCE
            = new EventCardDialogActionCallback();

    private EventCardDialogActionCallback() {}

    public static MaterialDialog.SingleButtonCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        EventCardFragment.onSignupCancelled(dialog, action);
    }
}
