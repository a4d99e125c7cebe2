/*
 * Drives the photo screen's camera through android.hardware.Camera, with at most one open camera
 * held in the camera field. startCameraPreview chooses and opens a camera, sets its display and
 * JPEG rotation and its flash, and hands the view a new SurfaceView whose callbacks start and stop
 * the preview. stopCameraPreview releases the camera, and switchCamera is a stop followed by a
 * start on the other facing. takePhoto shoots, restarts the preview, writes the JPEG on the io
 * scheduler and reports the file on the main thread. The grid and flash flags outlive any one
 * camera and are applied again on each open.
 */
package com.brivivel.android.app.mvp.camera;

import android.content.Context;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.brivivel.android.app.mvp.BasePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The device camera through android.hardware.Camera: the preview in a SurfaceView of the preview's
 * ratio, shown upright; the back camera first, the front one on a switch. A shot is written as a
 * JPEG file in the app's pictures folder. The grid and flash settings are kept while the screen
 * lives.
 */
public class CameraPresenterImpl extends BasePresenter<CameraPresenter.View> implements CameraPresenter {

    /**
     * The application context, so no activity is held; it makes the SurfaceView and gives the
     * window service and the pictures folder.
     */
    private final Context context;

    private Camera camera;
    /**
     * -1 until the first start picks a camera; after that starts and switchCamera keep the chosen
     * id, so a stop and a start reopen the same camera.
     */
    private int cameraId = -1;
    private boolean guideGridEnabled;
    private boolean flashEnabled;
    /**
     * True from takePicture until its JPEG callback runs, so a second takePhoto during a shot does
     * nothing.
     */
    private boolean takingPhoto;
    /**
     * The binding's subscription, kept so that photo saves started later in takePhoto are held
     * with it.
     */
    private CompositeSubscription subscriptions;

    public CameraPresenterImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected void bindView(CameraPresenter.View view, CompositeSubscription subscription) {
        subscriptions = subscription;
        // A newly bound view gets the grid state kept from before, and whether a front camera
        // exists to switch to.
        view.onGuideGridEnabled(guideGridEnabled);
        view.onFrontCamera(findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT) >= 0);
    }

    @Override
    public void startCameraPreview() {
        // Already open: a second start does nothing and the view keeps its current preview.
        if (camera != null) {
            return;
        }
        // The back camera is preferred; a device with only a front camera falls back to it. For
        // example, ids 0 back and 1 front give 0.
        if (cameraId < 0) {
            cameraId = findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
            if (cameraId < 0) {
                cameraId = findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
            }
        }
        // No camera at all: the view gets no preview, only an unavailable flash.
        if (cameraId < 0) {
            withView(view -> view.onFlashStateUpdated(CameraFlashState.UNAVAILABLE));
            return;
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            timber.log.Timber.e(e, "can not open camera %d", cameraId);
            camera = null;
            withView(view -> view.onFlashStateUpdated(CameraFlashState.UNAVAILABLE));
            return;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        int rotation = getDisplayRotation();
        // The front camera's preview is mirrored, so its sum is turned the other way. Front with
        // orientation 270 at rotation 90: (270 + 90) % 360 = 0, and (360 - 0) % 360 = 0, where the
        // outer % 360 turns 360 into 0. Back with orientation 90 at rotation 0: (90 - 0 + 360) %
        // 360 = 90.
        int displayOrientation = front
                ? (360 - (info.orientation + rotation) % 360) % 360
                : (info.orientation - rotation + 360) % 360;
        camera.setDisplayOrientation(displayOrientation);

        Camera.Parameters parameters = camera.getParameters();
        Camera.Size previewSize = parameters.getPreviewSize();
        // the JPEG is written upright, as the screen shows it
        parameters.setRotation(front ? (info.orientation + rotation) % 360
                : (info.orientation - rotation + 360) % 360);
        // Flash is set before setParameters, so the first preview already uses the kept flash
        // choice.
        applyFlash(parameters);
        camera.setParameters(parameters);

        // Captured so that the surface callbacks act only while this camera is still the open one;
        // after a stop or a switch, camera differs and a late callback leaves the released camera
        // alone.
        final Camera opened = camera;
        // A new SurfaceView for each open; the preview starts only once the view places it on
        // screen and its surface is created.
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (opened == camera) {
                    try {
                        opened.setPreviewDisplay(holder);
                        opened.startPreview();
                    } catch (IOException | RuntimeException e) {
                        timber.log.Timber.e(e, "can not start camera preview");
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (opened == camera) {
                    opened.stopPreview();
                }
            }
        });

        // turned by 90 or 270 degrees the preview's width and height change places
        double ratio = previewSize == null ? 1.0
                : displayOrientation % 180 == 0 ? (double) previewSize.width / previewSize.height
                : (double) previewSize.height / previewSize.width;
        // Read from the parameters just applied: IN_USE when they hold the "on" mode.
        CameraFlashState flashState = getFlashState(parameters);
        // The preview and its flash state reach the view together. Ratio example: a 1920x1080
        // preview at display orientation 90 gives 1080 / 1920 = 0.5625.
        withView(view -> {
            view.onCameraViewUpdated(surfaceView, ratio, front);
            view.onFlashStateUpdated(flashState);
        });
    }

    @Override
    public void stopCameraPreview() {
        if (camera != null) {
            // camera is cleared before the release, so callbacks that captured this camera no
            // longer see it as current.
            Camera closed = camera;
            camera = null;
            // A shot under way on the released camera no longer blocks takePhoto on the next one.
            takingPhoto = false;
            closed.stopPreview();
            closed.release();
        }
    }

    @Override
    public void takePhoto() {
        if (camera == null || takingPhoto) {
            return;
        }
        takingPhoto = true;
        final Camera shooting = camera;
        // The shutter and raw callbacks are null; only the JPEG callback is used.
        shooting.takePicture(null, null, (data, pictureCamera) -> {
            takingPhoto = false;
            // The preview is restarted only if the camera that shot is still open; after a stop or
            // a switch it has been released.
            if (shooting == camera) {
                // the preview stops with the shot
                shooting.startPreview();
            }
            // The file is written on the io scheduler and the uri is handed to the view on the
            // main thread.
            Observable<Uri> save = Observable.fromCallable(() -> Uri.fromFile(writePhoto(data)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            rx.Subscription subscription = save.subscribe(
                    uri -> withView(view -> view.onPhotoCaptured(uri)),
                    error -> timber.log.Timber.e(error, "can not save photo"));
            // The save is kept with the binding's subscriptions; when none has been given yet, it
            // runs on its own.
            if (subscriptions != null) {
                subscriptions.add(subscription);
            }
        });
    }

    @Override
    public void switchCamera() {
        int front = findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        int back = findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        // A switch needs both facings; with only one camera it changes nothing.
        if (front < 0 || back < 0) {
            return;
        }
        // A closed camera only has its id changed, so the next start opens the other one.
        boolean wasOpen = camera != null;
        stopCameraPreview();
        // With back 0 and front 1, id 0 becomes 1 and id 1 becomes 0; an id of -1 (never started)
        // becomes the front one.
        cameraId = cameraId == front ? back : front;
        if (wasOpen) {
            startCameraPreview();
        }
    }

    @Override
    public void setGuideGridEnabled(boolean enabled) {
        // Kept so that a later bind shows the same grid state.
        guideGridEnabled = enabled;
        withView(view -> view.onGuideGridEnabled(enabled));
    }

    @Override
    public void setFlashEnabled(boolean enabled) {
        // Stored even with no open camera; the next open applies it through applyFlash.
        flashEnabled = enabled;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            applyFlash(parameters);
            camera.setParameters(parameters);
            CameraFlashState flashState = getFlashState(parameters);
            withView(view -> view.onFlashStateUpdated(flashState));
        }
    }

    private void applyFlash(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFlashModes();
        // A mode is set only when the device offers both on and off; otherwise the parameters keep
        // the device's own mode.
        if (modes != null && modes.contains(Camera.Parameters.FLASH_MODE_ON)
                && modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            parameters.setFlashMode(flashEnabled ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    private static CameraFlashState getFlashState(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFlashModes();
        // Without an "on" mode there is no flash to offer, whatever the current mode is.
        if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_ON)) {
            return CameraFlashState.UNAVAILABLE;
        }
        return Camera.Parameters.FLASH_MODE_ON.equals(parameters.getFlashMode())
                ? CameraFlashState.IN_USE : CameraFlashState.AVAILABLE;
    }

    /**
     * Returns the lowest id with that facing, or -1 when there is none.
     */
    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return -1;
    }

    /**
     * The screen's turn in degrees, used by both rotation formulas in startCameraPreview.
     */
    private int getDisplayRotation() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private File writePhoto(byte[] data) throws IOException {
        // The app's external pictures folder, or null when external storage can't be used; the
        // internal files folder stands in for it then.
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = context.getFilesDir();
        }
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("no folder for photos: " + folder);
        }
        // Named after the current time in milliseconds.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            // Closed in finally, so the stream is released even when the write throws.
            out.close();
        }
        return file;
    }
}
