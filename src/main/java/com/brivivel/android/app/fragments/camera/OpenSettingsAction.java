package com.brivivel.android.app.fragments.camera;

import android.content.DialogInterface;

/**
 * Passes the "app settings" button of the permission dialog to the PhotoCameraFragment fixed when
 * it was created.
 */
final class OpenSettingsAction implements DialogInterface.OnClickListener {
    private final PhotoCameraFragment fragment;

    private OpenSettingsAction(PhotoCameraFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(PhotoCameraFragment fragment) {
        return new OpenSettingsAction(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fragment is passed in because this listener holds it, not the dialog; which is
        // forwarded unchanged.
        PhotoCameraFragment.onAppSettingsClick(this.fragment, dialog, which);
    }
}
