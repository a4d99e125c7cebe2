package com.brivivel.android.app.fragments.camera;

import android.os.Bundle;

/**
 * The activity that hosts the photo screens: it shows the camera or the cropper, each started with
 * the arguments its createArguments method builds.
 */
public interface PhotoFragmentManager {

    enum FragmentType {
        CAMERA,
        CROP
    }

    /**
     * Replaces the shown photo screen with the given type, started with those arguments.
     */
    void switchFragment(FragmentType type, Bundle arguments);
}
