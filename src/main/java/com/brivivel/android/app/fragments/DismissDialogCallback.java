/*
 * Routes a help dialog's close button click to AccessCodeFragment.onCloseClick, passing on the
 * dialog and the pressed action.
 */
package com.brivivel.android.app.fragments;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Holds no state, so one shared instance closes every help dialog.
 */
final class DismissDialogCallback implements MaterialDialog.SingleButtonCallback {
    /**
     * Created when the class loads; getInstance returns this same object on every call.
     */
    private static final DismissDialogCallback instance = new DismissDialogCallback();

    private DismissDialogCallback() {}

    public static MaterialDialog.SingleButtonCallback getInstance() {
        return instance;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        AccessCodeFragment.onCloseClick(dialog, which);
    }
}
