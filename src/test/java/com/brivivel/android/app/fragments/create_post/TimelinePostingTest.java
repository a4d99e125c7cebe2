/*
 * Drives the post composer end to end under Robolectric, signed in and inside one event. Before
 * each test the timeline's floating button is tapped and the composer activity is built from the
 * intent that tap started. Each test then fills the message, opens the picture picker, picks a row
 * and submits from the menu. It checks the photo preview, whether the composer finishes, and what
 * the timeline or the RPC API shows afterwards. The run object is created before each test and
 * stopped after it, and run.settle() follows the actions so queued work finishes before anything
 * is asserted.
 */
package com.brivivel.android.app.fragments.create_post;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing a post with a picture from the timeline's button, as the demo user in
 * e-summit; the picture sources of the picker (social networks are a stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class TimelinePostingTest {

    private ProgramRun run;
    private ModalActivity composer;

    @Before
    public void openComposer() throws Exception {
        // Signs in and enters the event before any click, so the floating button clicked next
        // belongs to that event's timeline.
        run = ProgramRun.startInEvent(ProgramRun.SAMPLE_DATA, "demo@example.com", "demo123", "e-summit");
        run.activity().findViewById(R.id.fab).performClick();
        // In Robolectric the click only records the intent it started, so the composer has to be
        // built from that intent by hand; setup() takes it through create, start and resume.
        Intent intent = shadowOf(run.activity()).getNextStartedActivity();
        composer = Robolectric.buildActivity(ModalActivity.class, intent).setup().get();
        run.settle();
    }

    @After
    public void stop() {
        // Ends the run begun in openComposer; JUnit calls this after every test, including failed
        // ones.
        run.stop();
    }

    @Test
    public void postWithAPickedPhotoShowsFirstOnTheTimeline() throws Exception {
        message().setText("Hello all");
        AlertDialog picker = openPicker();
        clickRow(picker, 0);
        // The picker's first row starts a chooser for a result, and the real content request is
        // wrapped inside it as EXTRA_INTENT.
        ShadowActivity.IntentForResult chooser = shadowOf(composer).getNextStartedActivityForResult();
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the chooser with RESULT_OK and the Uri of the generated file, as if the user had
        // picked it; the composer should then show its photo layout.
        shadowOf(composer).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture()));
        run.settle();
        assertEquals(View.VISIBLE, composer.findViewById(R.id.photo_layout).getVisibility());

        shadowOf(composer).clickMenuItem(R.id.submit);
        run.settle();
        assertTrue(composer.isFinishing());

        // back on the timeline, which loads again
        run.controller.pause().resume();
        run.settle();
        View timeline = run.activity().findViewById(R.id.recycler_view);
        List<String> texts = ProgramRun.texts(timeline);
        int mine = texts.indexOf("Hello all");
        // The new text must be present and come before an older post's text, which asserts
        // newest-first order; the whole list is the failure message.
        assertTrue(texts.toString(), mine >= 0 && mine < texts.indexOf("Looking forward to the design talk."));
        View newest = ProgramRun.findText(timeline, "Hello all");
        assertEquals(View.VISIBLE, newest.findViewById(R.id.image_view).getVisibility());
    }

    @Test
    public void pictureOfTheSocialAccountGoesWithANewPost() throws Exception {
        message().setText("From my account");
        // Row 2 is the third picker entry, which the picker test below shows is the social network
        // row.
        clickRow(openPicker(), 2);
        // the account's pictures; the second is amber
        AlertDialog pictures = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ProgramRun.dialogTexts().toString(), ProgramRun.dialogTexts().contains("Demo User"));
        clickRow(pictures, 1);
        assertEquals(View.VISIBLE, composer.findViewById(R.id.photo_layout).getVisibility());

        shadowOf(composer).clickMenuItem(R.id.submit);
        run.settle();
        assertTrue(composer.isFinishing());
        // Reads the timeline through RpcApi, blocking for the first emission, and treats its first
        // item as the newest post.
        JsonNode newest = new RpcApi(composer, "demo", "e-summit").timeline(null, 1).toBlocking().first().items.get(0);
        assertEquals("From my account", newest.path("attrs").path("text").asText());
        // Downloads the picture from the URL stored on the post and samples pixel (10, 10); the
        // red and green channels may each differ from the expected value by up to 8.
        try (InputStream in = new URL(newest.path("attrs").path("url").asText()).openStream()) {
            int pixel = BitmapFactory.decodeStream(in).getPixel(10, 10);
            assertEquals(0xff, Color.red(pixel), 8);
            assertEquals(0xc1, Color.green(pixel), 8);
        }
    }

    @Test
    public void emptyPostIsRefused() {
        // With no text and no picture, submitting must put the empty-post error on the message
        // field and leave the composer open.
        shadowOf(composer).clickMenuItem(R.id.submit);
        run.settle();
        assertEquals(composer.getString(R.string.post_is_empty), message().getError().toString());
        assertFalse(composer.isFinishing());
    }

    @Test
    public void pickerOffersTheLibraryAndCancelKeepsThePostWithoutPicture() {
        AlertDialog picker = openPicker();
        ListView rows = picker.getListView();
        // the library, the camera and the social network that the stand-in server offers
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals(composer.getString(R.string.pick_from_gallery), rows.getAdapter().getItem(0).toString());
        assertEquals(composer.getString(R.string.take_photo), rows.getAdapter().getItem(1).toString());
        assertEquals("Sample network", rows.getAdapter().getItem(2).toString());

        // Cancelling must not start a chooser: the loop drains every activity started for result
        // and checks that none of them is a chooser.
        picker.cancel();
        run.settle();
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(composer).getNextStartedActivityForResult()) != null) {
            assertFalse(Intent.ACTION_CHOOSER.equals(started.intent.getAction()));
        }
        assertEquals(View.GONE, composer.findViewById(R.id.photo_layout).getVisibility());
    }

    private EditText message() {
        return composer.findViewById(R.id.message_edit_text);
    }

    /**
     * Taps the attach button, then takes the dialog of the fragment tagged "image_pick" in the
     * child fragment manager of the screen in content_frame. It throws if that tag is missing or
     * the casts do not hold.
     */
    private AlertDialog openPicker() {
        composer.findViewById(R.id.attach_photo).performClick();
        run.settle();
        Fragment composerScreen = composer.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        Dialog dialog = ((DialogFragment) composerScreen.getChildFragmentManager()
                .findFragmentByTag("image_pick")).getDialog();
        return (AlertDialog) dialog;
    }

    /**
     * performItemClick needs the row's view, position and id; getChildAt only returns rows that
     * are already laid out.
     */
    private void clickRow(AlertDialog dialog, int row) {
        ListView rows = dialog.getListView();
        rows.performItemClick(rows.getChildAt(row), row, rows.getAdapter().getItemId(row));
        run.settle();
    }

    /**
     * Renders a 40 by 30 solid red bitmap as PNG into picked.png in the app cache directory and
     * returns its file Uri; an existing file of that name is overwritten.
     */
    private static Uri picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
