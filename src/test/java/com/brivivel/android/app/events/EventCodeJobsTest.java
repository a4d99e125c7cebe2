/*
 * Starts the program on a data file and works through two code screens. One is the drawer's
 * event-code entry, which rejects an unknown code and opens a hidden event's card for a known one.
 * The other is the access-code screen the program opens at start when a stage of the data requires
 * it. For that test, a modified copy of the sample data is written to a temporary file before
 * starting. Whether an event is open is read back from the server through RpcApi.eventsList.
 */
package com.brivivel.android.app.events;

import android.support.v4.app.Fragment;
import android.view.View;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.fragments.event.EventCardFragment;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding a hidden event by its code, from the drawer, and unlocking with an access code, which a
 * stage of the data file asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class EventCodeJobsTest {

    /**
     * JUnit deletes the folder after each test, so the locked data file lasts only for its own
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ProgramRun run;
    private MainActivity activity;

    /**
     * Each test calls start itself because the data file differs, and stop runs after every test.
     */
    private void start(File data) throws Exception {
        run = ProgramRun.start(data);
        activity = run.activity();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aHiddenEventIsFoundByItsCode() throws Exception {
        start(ProgramRun.SAMPLE_DATA);
        activity.openLeftMenu();
        run.settle();
        ProgramRun.tap(activity.findViewById(R.id.navigation_view), activity.getString(R.string.access_code_event));
        run.settle();

        enter(activity, R.id.event_code_text, "NOPE", R.id.event_action);
        assertEquals(activity.getString(R.string.nothing_found), errorOf(activity, R.id.event_code_text));

        enter(activity, R.id.event_code_text, "HIDDEN1", R.id.event_action);
        assertTrue(content() instanceof EventCardFragment);
        assertTrue(ProgramRun.texts(content().getView()).contains("Private Workshop"));
    }

    @Test
    public void aStageThatWantsAnAccessCodeAsksForItAndAValidOneUnlocksTheApp() throws Exception {
        // the app's stage wants a code: the program asks for it at its start
        File locked = tmp.newFile("locked.json");
        // Jackson reads the sample file as a tree and sets accessCodeRequired to true on the first
        // appStages entry, leaving the rest of the data as it was.
        ObjectNode data = (ObjectNode) new ObjectMapper().readTree(ProgramRun.SAMPLE_DATA);
        ((ObjectNode) data.path("appStages").get(0)).put("accessCodeRequired", true);
        new ObjectMapper().writeValue(locked, data);
        start(locked);
        AccessCodeActivity unlock = run.follow(activity, AccessCodeActivity.class);

        // a refused code shows the error, and the screen is not opened again
        enter(unlock, R.id.access_code, "WRONG", R.id.submit_button);
        assertFalse(unlock.isFinishing());
        assertEquals(activity.getString(R.string.invalid_event_id), errorOf(unlock, R.id.access_code));
        // null here means the refused code started no activity from the main one.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // While the code is missing, labsOpen must throw SecurityApiException. If it returns
        // instead, the AssertionError is not caught, because only SecurityApiException is, and the
        // test fails.
        try {
            labsOpen();
            throw new AssertionError("a call went through before the code");
        } catch (SecurityApiException expected) {
            // the stage still wants the code
        }

        enter(unlock, R.id.access_code, "OPEN42", R.id.submit_button);
        assertTrue(unlock.isFinishing());
        assertTrue(labsOpen());
    }

    private void enter(android.app.Activity screen, int field, String code, int button) {
        ((FloatLabelEditText) screen.findViewById(field)).getEditText().setText(code);
        screen.findViewById(button).performClick();
        run.settle();
    }

    /** Whether the server now opens the access-code event to this app's session. */
    private boolean labsOpen() {
        // Builds a fresh RpcApi for session "demo" with no event, fetches the events list once,
        // and returns the access flag of the entry with id "e-labs", failing if the list lacks it.
        for (com.brivivel.android.app.model.events.Event event
                : new com.brivivel.android.app.providers.retroapi.RpcApi(activity, "demo", null)
                .eventsList().toBlocking().single().items) {
            if ("e-labs".equals(event.id())) {
                return event.access();
            }
        }
        throw new AssertionError("no e-labs");
    }

    /**
     * String.valueOf turns a null hint into the text "null" instead of throwing, so a missing
     * error fails the comparison.
     */
    private static String errorOf(android.app.Activity screen, int field) {
        // the field shows its error in place of its hint
        return String.valueOf(((FloatLabelEditText) screen.findViewById(field)).getHint());
    }

    private Fragment content() {
        // The fragment currently in content_frame, used to tell which screen the code opened.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
