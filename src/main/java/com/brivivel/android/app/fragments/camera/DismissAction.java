package com.brivivel.android.app.fragments.camera;

import android.content.DialogInterface;

/**
 * Holds no state, so one shared instance serves every "not now" button.
 */
final class DismissAction implements DialogInterface.OnClickListener {
    private static final DismissAction INSTANCE = new DismissAction();

    private DismissAction() {
    }

    public static DialogInterface.OnClickListener create() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing but the dialog and which is passed, so the shared instance keeps no fragment
        // alive.
        PhotoCameraFragment.onNotNowClick(dialog, which);
    }
}
