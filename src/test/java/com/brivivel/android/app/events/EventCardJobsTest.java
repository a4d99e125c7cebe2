/*
 * Robolectric tests that start the program with sample data, either logged in or not, and tap an
 * event on the home screen to open its card. They check the card's texts, a section's bottom
 * sheet, joining, and the password modal. Each test calls openCard first, which sets run and
 * activity, and stop ends that run after the test. Started activities are taken from the main
 * activity's shadow queue by nextStarted. Check-in state is read back from the server through
 * RpcApi.myAttendee.
 */
package com.brivivel.android.app.events;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.event.EventFeatureBottomSheet;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The event card, a featured feature's bottom sheet, joining from the card and the event
 * password, each reached by tapping the event on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class EventCardJobsTest {

    private ProgramRun run;
    private MainActivity activity;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void theCardShowsTheEvent() throws Exception {
        openCard(null, R.id.featured_events, "DevCon");
        List<String> texts = ProgramRun.texts(activity.findViewById(R.id.content_frame));
        assertTrue(texts.toString(), texts.contains("DevCon"));
        assertTrue(texts.toString(), texts.contains("The developer conference of the year."));
        assertTrue(texts.toString(), texts.contains("Harbour Hall"));
        assertTrue(texts.toString(), texts.contains("12 Pier Road, Springfield"));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.join)));
        assertTrue(texts.toString(), texts.contains("Speakers"));
    }

    @Test
    public void seeAllShowsTheFeatureInTheBottomSheet() throws Exception {
        openCard(null, R.id.upcoming_events, "Mobile Summit");
        // the section's row, which shows "See all" beside its title
        ProgramRun.findText(activity.findViewById(R.id.content_frame), "Sponsors").performClick();
        run.settle();

        // The sheet is found by its fragment tag, and its texts are read from its dialog's window
        // rather than from the activity's views.
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("EventFeatureBottomSheet");
        assertTrue(sheet instanceof EventFeatureBottomSheet);
        List<String> texts = ProgramRun.texts(((EventFeatureBottomSheet) sheet).getDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Nimbus Labs"));
        assertTrue(texts.toString(), texts.contains("Orbit Apps"));
    }

    @Test
    public void joiningChecksInAndOpensTheEvent() throws Exception {
        openCard("demo@example.com", R.id.past_events, "Spring Meetup");
        activity.findViewById(R.id.button_check_in).performClick();
        run.settle();

        // nextStarted skips queued intents of other classes until a MainActivity one appears,
        // whose EVENT_ID extra must name the joined event.
        assertEquals("e-meetup", nextStarted(MainActivity.class).getStringExtra(BaseAppActivity.EVENT_ID));
        assertTrue(myAttendee("e-meetup").checkedIn);
    }

    @Test
    public void joiningWithoutAProfileAsksToSignUp() throws Exception {
        openCard(null, R.id.past_events, "Spring Meetup");
        activity.findViewById(R.id.button_check_in).performClick();
        run.settle();

        // The sign-up prompt is read from the latest dialog that Robolectric's ShadowDialog
        // recorded.
        List<String> texts = ProgramRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.create_profile_to_join)));
    }

    @Test
    public void anEventWithAPasswordJoinsWithTheRightOne() throws Exception {
        openCard("demo@example.com", R.id.featured_events, "DevCon");
        activity.findViewById(R.id.button_check_in).performClick();
        run.settle();

        // Robolectric only queues the started intent, so the test builds the ModalActivity from it
        // and runs setup to reach its views.
        Intent passwordIntent = nextStarted(ModalActivity.class);
        ActivityController<ModalActivity> modal = Robolectric.buildActivity(ModalActivity.class, passwordIntent).setup();
        run.settle();
        com.brivivel.android.app.widget.FloatLabelEditText field = modal.get().findViewById(R.id.event_code_text);

        // A wrong code leaves the modal open with the error shown in the field's hint, and no
        // attendee exists on the server yet.
        enter(modal.get(), "wrong");
        assertEquals(activity.getString(R.string.access_code_event_is_invalid), String.valueOf(field.getHint()));
        assertNull(myAttendee("e-devcon"));

        enter(modal.get(), "secret");
        // The right code finishes the modal with RESULT_OK, and the server now holds a checked-in
        // attendee.
        assertTrue(modal.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(modal.get()).getResultCode());
        assertTrue(myAttendee("e-devcon").checkedIn);

        // the card goes on into the event
        shadowOf(activity).receiveResult(passwordIntent, Activity.RESULT_OK, null);
        run.settle();
        // Only after the result is delivered is the event's MainActivity expected in the queue.
        assertEquals("e-devcon", nextStarted(MainActivity.class).getStringExtra(BaseAppActivity.EVENT_ID));
    }

    private void openCard(String email, int row, String name) throws Exception {
        run = email == null ? ProgramRun.start(ProgramRun.SAMPLE_DATA)
                : ProgramRun.startLoggedIn(ProgramRun.SAMPLE_DATA, email, email.replace("@example.com", "123"));
        activity = run.activity();
        ProgramRun.tap(activity.findViewById(row), name);
        run.settle();
    }

    private void enter(Activity modal, String code) {
        // The field is looked up on the modal passed in, and the code goes into the inner EditText
        // of the FloatLabelEditText.
        com.brivivel.android.app.widget.FloatLabelEditText field = modal.findViewById(R.id.event_code_text);
        field.getEditText().setText(code);
        modal.findViewById(R.id.event_action).performClick();
        run.settle();
    }

    /**
     * Drains the shadow's queue of started intents in order, discarding each one whose component
     * is not the given class, and fails once the queue is empty. Discarded intents are gone for
     * later calls.
     */
    private Intent nextStarted(Class<? extends Activity> type) {
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
             next = shadowOf(activity).getNextStartedActivity()) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    /** The demo user's attendee of the event, as the server now holds it (null when not joined). */
    private static com.brivivel.android.app.model.attendee.Attendee myAttendee(String eventId) {
        // Opens a new RpcApi for session "demo" on the event and blocks with
        // toBlocking().single(), so the observable must emit exactly one value; the password test
        // relies on that value being null before joining.
        return new RpcApi(RuntimeEnvironment.getApplication(), "demo", eventId).myAttendee().toBlocking().single();
    }
}
