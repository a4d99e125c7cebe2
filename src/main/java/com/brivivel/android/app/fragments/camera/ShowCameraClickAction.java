package com.brivivel.android.app.fragments.camera;

import android.content.DialogInterface;

/**
 * Sends the user from the unsupported-format alert back to the camera of the CropPhotoFragment
 * fixed when it was created.
 */
final class ShowCameraClickAction implements DialogInterface.OnClickListener {
    private final CropPhotoFragment fragment;

    private ShowCameraClickAction(CropPhotoFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(CropPhotoFragment fragment) {
        return new ShowCameraClickAction(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored: any button of the alert leads back to the camera.
        CropPhotoFragment.onFormatAlertClick(this.fragment, dialog);
    }
}
