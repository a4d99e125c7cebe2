package com.brivivel.android.app.fragments.camera;

import android.content.DialogInterface;

/**
 * Passes the "allow" button of the permission dialog to the PhotoCameraFragment fixed when it was
 * created.
 */
final class AllowPermissionAction implements DialogInterface.OnClickListener {
    private final PhotoCameraFragment fragment;

    private AllowPermissionAction(PhotoCameraFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(PhotoCameraFragment fragment) {
        return new AllowPermissionAction(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fragment is passed in because this listener holds it, not the dialog; which is
        // forwarded unchanged.
        PhotoCameraFragment.onAllowClick(this.fragment, dialog, which);
    }
}
