package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.brivivel.android.app.fragments.camera.CropPhotoFragment;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment;
import com.brivivel.android.app.fragments.camera.PhotoFragmentManager;

/**
 * Takes a photo with the camera, or picks one from the library, and crops it: the camera screen
 * first, then the cropper. Its result is RESULT_OK with the cropped picture's path in
 * {@link #RESULT_IMAGE_PATH}.
 */
public class PhotoActivity extends AppCompatActivity implements PhotoFragmentManager {

    public static final String RESULT_IMAGE_PATH = "com.brivivel.android.app.RESULT_IMAGE_PATH";

    public static Intent intent(Context context) {
        return new Intent(context, PhotoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The flow opens on the camera screen; a recreation keeps whatever screen was showing.
            switchFragment(FragmentType.CAMERA, PhotoCameraFragment.createArguments(false));
        }
    }

    @Override
    public void switchFragment(FragmentType type, Bundle arguments) {
        // Any type but CROP gives the camera screen. The replace adds no back stack entry, so back
        // leaves the activity instead of returning to the camera.
        Fragment fragment = type == FragmentType.CROP ? new CropPhotoFragment() : new PhotoCameraFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit();
    }
}
