/*
 * Shows a photo from a Uri in a CropImageView and hands loading, cropping and saving to an
 * injected CropperPresenter, which calls back through the View methods below. The arguments from
 * createArguments carry the image Uri and whether that file is removed on retake, and
 * needSquareCrop adds a fixed 1:1 frame. The presenter is attached and initialised in onStart and
 * detached in onStop, while the crop-complete listener is registered only between onResume and
 * onPause. A successful save returns the image path as the host activity's result, while a retake
 * or an unsupported format switches the host back to the camera screen.
 */
package com.brivivel.android.app.fragments.camera;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.mvp.camera.CropperPresenter;
import com.brivivel.android.app.utils.PhotoUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.theartofdev.edmodo.cropper.CropImageView;

import javax.inject.Inject;

/**
 * A fragment that provides picture cropping functionality.
 */
public class CropPhotoFragment extends Fragment implements CropperPresenter.View, CropImageView.OnCropImageCompleteListener {

    /**
     * These are keys for the argument Bundle, read in setupImageCropping, onStart and
     * onRetakePhoto.
     */
    private static final String ARG_IMAGE_URI = "com.brivivel.android.app.fragments.camera.image_uri";
    private static final String ARG_REPLACE_FILE = "com.brivivel.android.app.fragments.camera.image_replace_file";
    private static final String ARG_SQUARE_CROP = "com.brivivel.android.app.fragments.camera.image_crop_square";

    @BindView(R.id.crop_image_view)
    CropImageView cropImageView;
    @BindView(R.id.progress)
    MaterialProgressView progressView;

    /**
     * This is the host activity, cast in onAttach and set to null in onDetach. showCameraFragment
     * checks it for null before switching screens.
     */
    private PhotoFragmentManager fragmentManager;

    @Inject
    CropperPresenter cropperPresenter;

    /**
     * replaceImage marks the file at imageUri for deletion if the user retakes the photo. The flag
     * is also passed to the presenter's init.
     */
    public static Bundle createArguments(Uri imageUri, boolean replaceImage) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_IMAGE_URI, imageUri);
        bundle.putBoolean(ARG_REPLACE_FILE, replaceImage);
        return bundle;
    }

    /**
     * This changes the Bundle in place, so call it on the result of createArguments before that
     * Bundle becomes the fragment's arguments. A Bundle without this key reads as false, which
     * leaves the aspect ratio free.
     */
    public static void needSquareCrop(Bundle args) {
        args.putBoolean(ARG_SQUARE_CROP, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement PhotoFragmentManager.
        fragmentManager = (PhotoFragmentManager) getActivity();
        // Injection happens here, before onStart first uses cropperPresenter.
        BaseBrivivelApplication.getApp(context).getPhotoComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_cropping, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Top padding equal to the status bar height keeps the crop view below the status bar.
        view.setPadding(0, Utils.getStatusBarHeight(getActivity()), 0, 0);
        setupImageCropping();
    }

    private void setupImageCropping() {
        // The library's own spinner is turned off, and progressView is shown instead while a crop
        // runs.
        cropImageView.setShowProgressBar(false);
        if (getArguments().getBoolean(ARG_SQUARE_CROP)) {
            cropImageView.setAspectRatio(1, 1);
            cropImageView.setFixedAspectRatio(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        cropperPresenter.attachView(this);
        // init runs on every start, after attachView, so the presenter already has a view to call
        // back into.
        cropperPresenter.init(
                getArguments().getParcelable(ARG_IMAGE_URI),
                getArguments().getBoolean(ARG_REPLACE_FILE)
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered only while the fragment is resumed, so crop results that
        // arrive after onPause are never passed to the presenter.
        cropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        cropImageView.setOnCropImageCompleteListener(null);
        // Hiding the progress here stops the spinner staying visible if a crop was in flight when
        // the fragment paused.
        progressView.hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        cropperPresenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentManager = null;
    }

    @OnClick(R.id.retake_button) public void onRetakePhoto() {
        // Only files marked for replacement are deleted. PhotoCameraFragment passes true for
        // captured photos and false for gallery picks, so a picked image survives a retake.
        if (getArguments().getBoolean(ARG_REPLACE_FILE)) {
            PhotoUtils.removePhoto((Uri) getArguments().getParcelable(ARG_IMAGE_URI));
        }
        showCameraFragment();
    }

    final void showCameraFragment() {
        if (fragmentManager != null) {
            fragmentManager.switchFragment(
                    PhotoFragmentManager.FragmentType.CAMERA,
                    PhotoCameraFragment.createArguments(false)
            );
        }
    }

    @OnClick(R.id.attach_button) public void onPhotoOk() {
        // Cropping needs file access. Without it, Android M or later requests storage permission
        // with code 65, and older versions do nothing.
        if (PhotoUtils.isAbleToManageFiles(getContext())) {
            cropperPresenter.cropImage();
        } else if (Utils.isAtLeastM()) {
            Utils.requestStoragePermission(this, 65);
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        cropperPresenter.saveImage(result);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 65 from onPhotoOk is handled. Access is checked again rather than read from
        // grantResults, and if it is still missing an error is shown and the crop is not retried.
        if (requestCode == 65 && !PhotoUtils.isAbleToManageFiles(getContext())) {
            Utils.showPermissionError(getContext());
        }
    }

    @Override
    public void onImageDisplay(Uri imageUri) {
        // The image loads asynchronously, so the view may stay empty briefly after init.
        cropImageView.setImageUriAsync(imageUri);
    }

    @Override
    public void onImageCrop(int imageSize) {
        // The crop starts only while the fragment is resumed, because the completion listener is
        // registered only in that state. imageSize sets both bounds: for example, 1024 gives a
        // result that fits inside 1024x1024 with its aspect ratio kept.
        if (isResumed()) {
            progressView.show();
            cropImageView.getCroppedImageAsync(imageSize, imageSize, CropImageView.RequestSizeOptions.RESIZE_INSIDE);
        }
    }

    @Override
    public void onImageSaved(String imagePath) {
        progressView.hide();
        // The saved path goes back to the caller in the result Intent, and the host activity
        // finishes.
        Intent result = new Intent();
        result.putExtra("com.brivivel.android.app.RESULT_IMAGE_PATH", imagePath);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    @Override
    public void onFormatNotSupported() {
        Utils.showAlert(
                getActivity(),
                getString(R.string.error),
                getString(R.string.error_unsupported_image_format),
                ShowCameraClickAction.create(this)
        );
    }

    /**
     * A static entry point that takes the fragment explicitly, for a callback object holding this
     * fragment. The dialog argument is not used.
     */
    static void onFormatAlertClick(CropPhotoFragment fragment, DialogInterface dialog) {
        fragment.showCameraFragment();
    }

    @Override
    public void onImageSaveError() {
        // This alert has no click action, so the user stays on the crop screen and can try again.
        Utils.showAlert(
                getActivity(),
                getString(R.string.error),
                getString(R.string.error_cant_save_photo)
        );
    }
}
