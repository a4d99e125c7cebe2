/*
 * Tests log-in and password reset, starting from the log-in screen that the drawer header opens in
 * openLogin. The log-in tests type into FloatLabelEditText fields and press the button. The reset
 * tests follow the forgot-password link to a ModalActivity started for a result, request a code,
 * and check the mail recorded in the server's outbox. openReset stores resetRequest, which a later
 * step uses to return the reset screen's result to the main activity, so openReset must run first.
 */
package com.brivivel.android.app.fragments.profile;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in and resetting a forgotten password, from the log-in that the drawer header opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class LoginJobsTest {

    private ProgramRun run;
    private MainActivity activity;
    private ShadowActivity.IntentForResult resetRequest;

    @Before
    public void openLogin() throws Exception {
        // The run starts signed out, so the drawer header leads to the log-in screen.
        run = ProgramRun.start(ProgramRun.SAMPLE_DATA);
        activity = run.activity();
        activity.openLeftMenu();
        run.settle();
        activity.findViewById(R.id.menu_header_profile).performClick();
        run.settle();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void logsInWithEmailAndPassword() {
        logIn("demo@example.com", "demo123");

        // back on the home screen, which now has the user's own event, and the drawer names them
        assertTrue(ProgramRun.texts(activity.findViewById(R.id.your_events)).contains("Mobile Summit"));
        activity.openLeftMenu();
        run.settle();
        assertEquals("Demo User", ((TextView) activity.findViewById(R.id.menu_header_name)).getText().toString());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        logIn("demo@example.com", "wrong1");

        // The error appears in a dialog, and the log-in button is still shown, so the screen
        // stayed in place.
        assertTrue(ProgramRun.dialogTexts().contains(activity.getString(R.string.email_or_password_is_invalid)));
        assertTrue(activity.findViewById(R.id.login_button).isShown());
    }

    @Test
    public void resetsAForgottenPasswordAndKeepsTheEmail() {
        // An incomplete address goes in first; the last step checks that the log-in field is
        // replaced with the address the reset used.
        type(activity, R.id.email_edit_text, "ann@example");
        ModalActivity reset = openReset();
        type(reset, R.id.email_edit_text, "ann@example.com");
        reset.findViewById(R.id.request_reset_code).performClick();
        run.settle();

        JsonNode mail = lastMail();
        assertEquals("password_reset", mail.path("kind").asText());
        assertEquals("ann@example.com", mail.path("to").asText());
        // the second step tells where the mail went, and the first one closes half a second later
        ModalActivity sent = run.follow(reset, ModalActivity.class);
        assertTrue(ProgramRun.texts(sent.findViewById(R.id.message)).contains(
                activity.getString(R.string.reset_password_email_sent, "ann@example.com")));
        // Moves the main looper clock forward 500 ms so that the reset screen's delayed finish
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(reset.isFinishing());
        // the log-in gets the address back
        shadowOf(activity).callOnActivityResult(resetRequest.requestCode,
                shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        run.settle();
        assertEquals("ann@example.com", ((FloatLabelEditText) activity.findViewById(R.id.email_edit_text)).getText().toString());
    }

    @Test
    public void aResetForAnUnknownEmailSaysSo() {
        ModalActivity reset = openReset();
        type(reset, R.id.email_edit_text, "nobody@example.com");
        reset.findViewById(R.id.request_reset_code).performClick();
        run.settle();

        assertTrue(ProgramRun.dialogTexts().contains(activity.getString(R.string.reset_password_email_not_found)));
        // An empty outbox shows that no mail was sent for the unknown address.
        assertTrue(run.server.outbox().isEmpty());
        assertTrue(!reset.isFinishing());
    }

    private void logIn(String email, String password) {
        type(activity, R.id.email_edit_text, email);
        type(activity, R.id.password_edit_text, password);
        activity.findViewById(R.id.login_button).performClick();
        run.settle();
    }

    /** Taps the "forgot password" link and follows it to the reset screen. */
    private ModalActivity openReset() {
        TextView link = activity.findViewById(R.id.forgot_password_text_view);
        Spanned text = (Spanned) link.getText();
        // The link is a ClickableSpan inside the text, so the first span is called directly. This
        // throws if the text is not Spanned or has no span.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        run.settle();
        resetRequest = shadowOf(activity).getNextStartedActivityForResult();
        ModalActivity reset = Robolectric.buildActivity(ModalActivity.class, resetRequest.intent).setup().get();
        run.settle();
        return reset;
    }

    private JsonNode lastMail() {
        List<JsonNode> mails = run.server.outbox();
        // Returns the most recent mail; an empty outbox makes get(-1) throw
        // IndexOutOfBoundsException.
        return mails.get(mails.size() - 1);
    }

    /**
     * The fields are FloatLabelEditText, so the cast fails on any other kind of view.
     */
    private static void type(Activity screen, int id, String text) {
        ((FloatLabelEditText) screen.findViewById(id)).setText(text);
    }
}
