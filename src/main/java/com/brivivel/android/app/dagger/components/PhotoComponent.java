package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.fragments.camera.CropPhotoFragment;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment;

/**
 * The dependencies of the photo screens (camera and cropping), which belong to no app stage; the
 * application keeps one.
 */
public interface PhotoComponent {

    /**
     * With DaggerPhotoComponent, each call gives the fragment a presenter of its own.
     */
    void inject(PhotoCameraFragment fragment);

    void inject(CropPhotoFragment fragment);
}
