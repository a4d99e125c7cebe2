/*
 * Opens the composer's photo picker, follows it into the camera screen and checks the two ways
 * out: a picture chosen from elsewhere is cropped and handed back to the composer, while a shot
 * that cannot be decoded brings an error and returns to the camera. Setup grants camera and
 * storage permissions, registers one back camera, and builds each started activity by hand from
 * the intent the previous one started, keeping the photo request so a test can deliver its result
 * to the composer. Teardown clears the camera list and stops the run.
 */
package com.brivivel.android.app.fragments.camera;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.PhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The composer's "take photo": the camera screen (Robolectric's camera stands in for the
 * device), a picture picked there and cropped, back in the composer; a shot the decoder can not
 * read is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device, so an empty file is no picture
public class PhotoCropTest {

    private ProgramRun run;
    private ModalActivity composer;
    private ShadowActivity.IntentForResult photoRequest;
    private PhotoActivity photo;

    @Before
    public void openCamera() throws Exception {
        // Granted up front so the camera screen opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers one back-facing camera at id 0 so the app finds a camera to preview; stop
        // clears it.
        ShadowCamera.addCameraInfo(0, back);

        run = ProgramRun.startInEvent(ProgramRun.SAMPLE_DATA, "demo@example.com", "demo123", "e-summit");
        run.activity().findViewById(R.id.fab).performClick();
        // Robolectric does not launch started activities itself, so the composer is built from the
        // intent the main activity started.
        composer = Robolectric.buildActivity(ModalActivity.class,
                shadowOf(run.activity()).getNextStartedActivity()).setup().get();
        run.settle();
        composer.findViewById(R.id.attach_photo).performClick();
        run.settle();
        Fragment composerScreen = composer.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The picker is the dialog fragment tagged "image_pick" under the composer screen; row 1
        // is the entry that leads to the camera screen, as the next checks show.
        ListView rows = ((AlertDialog) ((DialogFragment) composerScreen.getChildFragmentManager()
                .findFragmentByTag("image_pick")).getDialog()).getListView();
        rows.performItemClick(rows.getChildAt(1), 1, rows.getAdapter().getItemId(1));
        run.settle();

        // The request is kept so the first test can later deliver PhotoActivity's result to the
        // composer with the same intent.
        photoRequest = shadowOf(composer).getNextStartedActivityForResult();
        assertEquals(PhotoActivity.class.getName(), photoRequest.intent.getComponent().getClassName());
        photo = Robolectric.buildActivity(PhotoActivity.class, photoRequest.intent).setup().get();
        run.settle();
        assertTrue(screen() instanceof PhotoCameraFragment);
        // the camera's preview is shown
        assertEquals(1, ((ViewGroup) photo.findViewById(R.id.camera_view_container)).getChildCount());
    }

    @After
    public void stop() {
        // Clears the registered cameras so they do not carry into the next test.
        ShadowCamera.clearCameraInfo();
        run.stop();
    }

    @Test
    public void pictureChosenOnTheCameraIsCroppedAndAttachedToThePost() throws Exception {
        photo.findViewById(R.id.pick_photo_button).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(photo).getNextStartedActivityForResult();
        // The chooser's answer is delivered directly with the URI of the generated PNG.
        shadowOf(photo).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture()));
        run.settle();
        assertTrue(screen() instanceof CropPhotoFragment);

        photo.findViewById(R.id.attach_button).performClick();
        run.settle();
        assertTrue(photo.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        Intent result = shadowOf(photo).getResultIntent();
        // The result names the cropped image's path, and a non-empty file there shows the crop was
        // written.
        assertTrue(new File(result.getStringExtra(PhotoActivity.RESULT_IMAGE_PATH)).length() > 0);

        // Handing the result back to the composer shows the attached photo's layout.
        shadowOf(composer).receiveResult(photoRequest.intent, Activity.RESULT_OK, result);
        run.settle();
        assertEquals(android.view.View.VISIBLE, composer.findViewById(R.id.photo_layout).getVisibility());
    }

    @Test
    public void shotThatCanNotBeReadIsRefusedAndTheCameraReturns() {
        // the stand-in camera's shot is an empty file
        photo.findViewById(R.id.take_photo_button).performClick();
        run.settle();
        assertTrue(screen() instanceof CropPhotoFragment);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        java.util.List<String> texts = ProgramRun.texts(alert.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(photo.getString(R.string.error_unsupported_image_format)));

        // Confirming the error closes the crop screen and brings the camera screen back.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle();
        assertTrue(screen() instanceof PhotoCameraFragment);
    }

    private Fragment screen() {
        return photo.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static Uri picture() throws Exception {
        // A 40 by 30 solid blue bitmap saved as PNG; PNG is lossless, so the quality of 100 has no
        // effect.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Kept in the app's cache directory under a fixed name that each run overwrites.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "library.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
