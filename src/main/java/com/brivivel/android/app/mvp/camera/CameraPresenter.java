package com.brivivel.android.app.mvp.camera;

import android.net.Uri;

import com.brivivel.android.app.mvp.Presenter;

/**
 * The camera of the photo screen: its preview, the flash and the guide grid, the switch between
 * the back and the front camera, and the shot, saved as a JPEG file.
 */
public interface CameraPresenter extends Presenter<CameraPresenter.View> {

    /**
     * Opens the current camera and shows its preview in the view; the camera stays open until
     * stopCameraPreview.
     */
    void startCameraPreview();

    void stopCameraPreview();

    /**
     * Takes a picture; the view gets the file in onPhotoCaptured.
     */
    void takePhoto();

    void switchCamera();

    /**
     * The setting is kept while the screen lives and echoed back to the view.
     */
    void setGuideGridEnabled(boolean enabled);

    void setFlashEnabled(boolean enabled);

    /**
     * UNAVAILABLE is used with no flash or no open camera. AVAILABLE means the flash could be
     * switched on, and IN_USE means it is on.
     */
    enum CameraFlashState {
        UNAVAILABLE,
        AVAILABLE,
        IN_USE
    }

    interface View {

        /**
         * A new preview to show, its width to height ratio, and whether it is the front camera.
         */
        void onCameraViewUpdated(android.view.View cameraView, double ratio, boolean frontCamera);

        void onFlashStateUpdated(CameraFlashState flashState);

        void onGuideGridEnabled(boolean enabled);

        /**
         * Whether the device has a front camera, so that a switch can be offered.
         */
        void onFrontCamera(boolean hasFrontCamera);

        void onPhotoCaptured(Uri fileUri);
    }
}
