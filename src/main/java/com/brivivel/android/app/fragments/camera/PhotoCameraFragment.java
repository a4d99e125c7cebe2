/*
 * Runs the camera screen. An injected CameraPresenter handles preview, capture, flash and grid
 * state and reports back through the View callbacks, while this class lays out a square viewfinder
 * and handles user input. The presenter is attached in onStart and detached in onStop, and the
 * preview runs between onResume and onPause only when photo permissions are present. A captured
 * photo or a gallery pick moves to the crop screen through the host activity's
 * PhotoFragmentManager, with captured files marked for deletion on retake and picked files not. If
 * permissions are missing, a dialog either asks for them again or sends the user to app settings.
 */
package com.brivivel.android.app.fragments.camera;

import android.Manifest;
import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.mvp.camera.CameraPresenter;
import com.brivivel.android.app.utils.AnimationUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.PhotoUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ToggleImageButton;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.github.florent37.camerafragment.internal.ui.view.AspectFrameLayout;

import javax.inject.Inject;

/**
 * A fragment that provides picture taking functionality.
 */
public class PhotoCameraFragment extends Fragment implements CameraPresenter.View {

    /**
     * This flag is read once in onViewCreated and then reset to false in the same Bundle.
     */
    private static final String ARG_PICK_IMAGE = "com.brivivel.android.app.fragments.camera.image_pick";

    @BindView(R.id.show_hide_grid_toggle)
    ToggleImageButton showHideGridToggle;
    @BindView(R.id.guide_grid_view)
    View guideGridView;
    @BindView(R.id.switch_camera_button)
    ImageButton switchCameraButton;
    @BindView(R.id.flash_mode_toggle)
    ToggleImageButton flashModeToggle;
    @BindView(R.id.progress)
    MaterialProgressView progressView;
    @BindView(R.id.top_bar)
    View topBar;
    @BindView(R.id.bottom_bar)
    View bottomBar;
    @BindView(R.id.camera_view_container)
    AspectFrameLayout cameraViewContainer;

    /**
     * This is the host activity, set in onAttach and cleared in onDetach. startCropFragment checks
     * it for null.
     */
    private PhotoFragmentManager fragmentManager;

    @Inject
    CameraPresenter cameraPresenter;

    /**
     * When pickImage is true, the system picker opens as soon as the view is created.
     */
    public static Bundle createArguments(boolean pickImage) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_PICK_IMAGE, pickImage);
        return bundle;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentManager = (PhotoFragmentManager) getActivity();
        BaseBrivivelApplication.getApp(context).getPhotoComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_take_photo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        ButterKnife.bind(this,view);

        // Toggle changes are passed to the presenter through these small adapter objects.
        showHideGridToggle.setCheckStateListener(GridToggleAction.create(cameraPresenter));
        flashModeToggle.setCheckStateListener(FlashToggleAction.create(cameraPresenter));

        // Consume the pick-image flag so the picker opens only once.
        if (getArguments().getBoolean(ARG_PICK_IMAGE, false)) {
            getArguments().putBoolean(ARG_PICK_IMAGE, false);
            startImagePicker();
        }

        createSquareViewFinder();
    }

    /**
     * Centres a square area on the screen by sizing the top and bottom bars to half the difference
     * between width and height. For example, 1080x1920 gives squareSize 1080 and 420 per bar, and
     * 420+1080+420 equals 1920. Integer division drops half a pixel when the difference is odd.
     */
    private void createSquareViewFinder() {
        Point screenSize = Utils.getScreenSize(getActivity());
        int squareSize = Math.min(screenSize.x, screenSize.y);
        int equalSideDifference = Math.abs(screenSize.x - screenSize.y) / 2;
        Utils.setViewHeight(topBar, equalSideDifference);
        Utils.setViewHeight(bottomBar, equalSideDifference);
        Utils.setViewHeight(guideGridView, squareSize);
    }

    @Override
    public void onStart() {
        super.onStart();
        cameraPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Access is checked on every resume, so coming back from app settings with permissions
        // granted starts the preview.
        if (PhotoUtils.isAbleToTakePhoto(getContext())) {
            cameraPresenter.startCameraPreview();
        } else {
            requestPermissions();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview stops whenever the fragment pauses, matching the start in onResume.
        cameraPresenter.stopCameraPreview();
    }

    @Override
    public void onStop() {
        super.onStop();
        cameraPresenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentManager = null;
    }

    @Override
    public void onCameraViewUpdated(final View cameraView, double ratio, final boolean frontCamera) {
        // If a preview is already shown and the camera facing changes, the switch button flips for
        // 500 ms and the new preview replaces the old one only when the flip ends. The first view
        // has nothing to animate and is added at once.
        if (needCameraButtonSwitch(frontCamera)) {
            Animator flipAnimation = AnimationUtils.flip(switchCameraButton, !frontCamera).setDuration(500);
            flipAnimation.addListener(new AnimationUtils.CommonAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    switchCameraView(cameraView, ratio, frontCamera);
                }
            });
            flipAnimation.start();
        } else {
            switchCameraView(cameraView, ratio, frontCamera);
        }
    }

    /**
     * Returns true only when the container already holds a preview and the button's rotation
     * disagrees with the requested camera, meaning front with rotation 0, or back with any
     * non-zero rotation. On the first call the container has no children, so the result is false.
     */
    private boolean needCameraButtonSwitch(boolean frontCamera) {
        return cameraViewContainer.getChildCount() != 0 &&
                (frontCamera && switchCameraButton.getRotationY() == 0
                        || !frontCamera && switchCameraButton.getRotationY() != 0);
    }

    private void switchCameraView(View cameraView, double ratio, boolean frontCamera) {
        // The container keeps one preview: the old view is removed before the new one is added,
        // and then the container takes the camera's aspect ratio.
        cameraViewContainer.removeAllViews();
        cameraViewContainer.addView(cameraView);
        cameraViewContainer.setAspectRatio(ratio);

        if (frontCamera) {
            // Rotation 180 marks the front camera, and needCameraButtonSwitch reads it on the next
            // update.
            switchCameraButton.setRotationY(180);
        }
    }

    @Override
    public void onFlashStateUpdated(CameraPresenter.CameraFlashState flashState) {
        // UNAVAILABLE hides the toggle and returns before the show() call after the switch.
        // AVAILABLE and IN_USE set the checked state and then show the toggle.
        switch (flashState) {
            case UNAVAILABLE:
                flashModeToggle.hide();
                return;
            case AVAILABLE:
                flashModeToggle.setChecked(false);
                break;
            case IN_USE:
                flashModeToggle.setChecked(true);
                break;
        }
        flashModeToggle.show();
    }

    @Override
    public void onGuideGridEnabled(boolean enabled) {
        // INVISIBLE keeps the grid's space, so the layout from createSquareViewFinder does not
        // shift when the grid is hidden.
        guideGridView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        showHideGridToggle.setChecked(enabled);
    }

    @Override
    public void onFrontCamera(boolean hasFrontCamera) {
        switchCameraButton.setVisibility(hasFrontCamera ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPhotoCaptured(Uri fileUri) {
        progressView.hide();
        // Captured files are passed with replaceFile true, so a retake on the crop screen deletes
        // them.
        startCropFragment(fileUri, true);
    }

    private void startCropFragment(Uri imageUri, boolean replaceFile) {
        if (fragmentManager != null) {
            fragmentManager.switchFragment(
                    PhotoFragmentManager.FragmentType.CROP,
                    CropPhotoFragment.createArguments(imageUri, replaceFile)
            );
        }
    }

    @OnClick(R.id.close_button) public void onCloseClick() {
        getActivity().finish();
    }

    @OnClick(R.id.take_photo_button) public void onTakePhoto() {
        // Permissions are checked again at tap time. The progress view appears only after a
        // capture is requested, and onPhotoCaptured hides it.
        if (PhotoUtils.isAbleToTakePhoto(getContext())) {
            cameraPresenter.takePhoto();
            progressView.show();
        } else {
            requestPermissions();
        }
    }

    private void requestPermissions() {
        // Below Android M no dialog is shown, because permissions are granted at install time
        // there.
        if (Utils.isAtLeastM()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setTitle(R.string.permissions_rationale_take_photo_title);
            // Cancelling the dialog shows a permission error.
            dialogBuilder.setOnCancelListener(CancelPermissionAction.create(this));
            dialogBuilder.setNegativeButton(R.string.not_now, DismissAction.create());

            String rationale = String.format(
                    "%s\n%s\n%s\n%s",
                    getString(R.string.camera), getString(R.string.permissions_rationale_camera),
                    getString(R.string.storage), getString(R.string.permissions_rationale_storage)
            );

            // When both permissions can still be requested, Allow asks again. Otherwise the
            // message adds how to enable them and the positive button opens app settings instead.
            if (shouldShowRationale()) {
                dialogBuilder.setMessage(rationale);
                dialogBuilder.setPositiveButton(R.string.allow, AllowPermissionAction.create(this));
            } else {
                dialogBuilder.setMessage(String.format("%s\n\n%s", rationale, getString(
                        R.string.permissions_to_enable_message,
                        String.format("%s, %s", getString(R.string.camera), getString(R.string.storage)))
                ));
                dialogBuilder.setPositiveButton(R.string.app_settings, OpenSettingsAction.create(this));
            }

            dialogBuilder.show();
        }
    }

    static void onPermissionDialogCancel(PhotoCameraFragment fragment, DialogInterface dialog) {
        Utils.showPermissionError(fragment.getActivity());
    }

    /**
     * Cancelling instead of dismissing sends this button through the dialog's cancel listener,
     * which shows the permission error.
     */
    static void onNotNowClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    static void onAllowClick(PhotoCameraFragment fragment, DialogInterface dialog, int which) {
        // Both permissions are requested together in a single system prompt.
        fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, 1);
    }

    static void onAppSettingsClick(PhotoCameraFragment fragment, DialogInterface dialog, int which) {
        IntentUtils.openAppSettings(fragment.getActivity());
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean shouldShowRationale() {
        // Returns true only if the rationale applies to both camera and storage. If either is
        // false, requestPermissions offers app settings.
        return shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.switch_camera_button) public void onSwitchCameraClick() {
        cameraPresenter.switchCamera();
    }

    @OnClick(R.id.pick_photo_button) public void onPickPhotoClick() {
        startImagePicker();
    }

    private void startImagePicker() {
        // The chooser's result comes back in onActivityResult with code 62.
        startActivityForResult(
                Intent.createChooser(PhotoUtils.createPhotoChooserIntent(),
                getActivity().getString(R.string.select_picture)),
                62
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 64 is handled. Access is read again rather than taken from
        // grantResults.
        if (requestCode == 64 && !PhotoUtils.isAbleToTakePhoto(getContext())) {
            Utils.showPermissionError(getContext());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. A Uri that isFileUri rejects shows
        // an alert and stays on the camera screen. An accepted Uri goes to the crop screen with
        // replaceFile false, so a retake does not delete the user's picked file.
        if (requestCode == 62 && resultCode == Activity.RESULT_OK) {
            if (PhotoUtils.isFileUri(getContext(), data.getData())) {
                startCropFragment(data.getData(), false);
            } else {
                Utils.showAlert(getActivity(), getString(R.string.alert),
                        getString(R.string.alert_incorrect_file_type));
            }
        }
    }
}
