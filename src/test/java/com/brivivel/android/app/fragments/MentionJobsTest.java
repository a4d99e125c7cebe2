/*
 * Drives the app under Robolectric from the event's main screen into the post composer, types a
 * mention one key at a time and checks the suggestions that appear and what picking one does to
 * the text. Setup taps the floating button, follows the started ModalActivity and finds its
 * message field, each test works on that field, and teardown stops the run.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.EditText;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Mentions through the program: an "@" typed into a new timeline post lists the matching attendees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class MentionJobsTest {

    private ProgramRun run;
    private ModalActivity compose;
    private EditText message;

    @Before
    public void openNewPost() throws Exception {
        run = ProgramRun.startInEvent(ProgramRun.SAMPLE_DATA, "demo@example.com", "demo123", "e-summit");
        // The button is looked up inside the content frame, and settle lets the started activity
        // and its loading finish before the composer is followed.
        run.activity().findViewById(R.id.content_frame).findViewById(R.id.fab).performClick();
        run.settle();
        compose = run.follow(run.activity(), ModalActivity.class);
        message = compose.findViewById(R.id.message_edit_text);
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aPickedSuggestionIsPutInTheText() {
        type("Hi @ann");
        // The container's child views hold one text per suggested attendee, which ProgramRun.texts
        // flattens into a list.
        android.view.ViewGroup mentions = compose.findViewById(R.id.mentions_container);
        List<String> suggestions = ProgramRun.texts(mentions);
        assertTrue(suggestions.toString(), suggestions.contains("Ann Lee"));
        assertTrue(suggestions.toString(), !suggestions.contains("Bob Stone"));

        // Picking a row replaces the partial "@ann" with the full name and a trailing space, and
        // hides the suggestion list held in the container's first child.
        ProgramRun.findText(mentions, "Ann Lee").performClick();
        run.settle();
        assertEquals("Hi @Ann Lee ", message.getText().toString());
        assertEquals(View.GONE, mentions.getChildAt(0).getVisibility());

        // the word typed after the picked name is no mention ("t" is in Ann's "Data scientist")
        type("t");
        // The list must stay hidden because only the word being typed after "@" may bring up
        // suggestions, and "t" follows a finished name.
        assertEquals(View.GONE, mentions.getChildAt(0).getVisibility());
    }

    /** Types the text a key at a time, as the keyboard does. */
    private void type(String text) {
        for (char c : text.toCharArray()) {
            // Each character goes in at the cursor by itself, so the text changes once per key as
            // with a keyboard rather than in one setText.
            message.getText().insert(message.getSelectionStart(), String.valueOf(c));
        }
        // One settle after the last key lets the work queued by the keys finish before the test
        // inspects the views.
        run.settle();
    }
}
