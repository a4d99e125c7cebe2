/*
 * Adapts a dialog's cancel callback to PhotoCameraFragment.onPermissionDialogCancel. It carries
 * the fragment that the static method needs, since the listener interface passes only the dialog.
 */
package com.brivivel.android.app.fragments.camera;

import android.content.DialogInterface;

/**
 * Reports a cancelled permission dialog to the PhotoCameraFragment fixed when it was created.
 */
final class CancelPermissionAction implements DialogInterface.OnCancelListener {
    private final PhotoCameraFragment fragment;

    private CancelPermissionAction(PhotoCameraFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnCancelListener create(PhotoCameraFragment fragment) {
        return new CancelPermissionAction(fragment);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The dialog is passed through unchanged, together with the fixed fragment.
        PhotoCameraFragment.onPermissionDialogCancel(this.fragment, dialog);
    }
}
