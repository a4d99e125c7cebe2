/*
 * Drives the main screen through the account flows that start from the drawer header: signing up,
 * an address already in use, mismatched passwords, and logging in with an address not yet
 * verified. Before each test, openLogin starts a ProgramRun on the sample data, opens the drawer
 * and clicks the header, so every test begins on the log-in screen. stop ends the run after each
 * test. The private helpers tap, type and read views on that activity, and lastMail reads the run
 * server's outbox. open requests the verification link over plain HTTP, as the mail's reader
 * would.
 */
package com.brivivel.android.app.fragments.profile;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing up and verifying the email address, from the log-in that the drawer header opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class SignupJobsTest {

    /**
     * A new run is made for each test in openLogin, and it is the only way to reach the server and
     * the helpers.
     */
    private ProgramRun run;
    private MainActivity activity;

    @Before
    public void openLogin() throws Exception {
        // The sample data already holds the accounts that anAddressInUseOffersTheLogIn and
        // letsTheUserInOnceTheAddressIsVerified rely on.
        run = ProgramRun.start(ProgramRun.SAMPLE_DATA);
        activity = run.activity();
        // The drawer must be open before its header view can be clicked, and the click leaves the
        // log-in screen in the content frame.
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
    public void signsUpAndIsAskedToVerifyTheAddress() throws Exception {
        signUp("new@example.com", "secret1", "secret1");

        // The newest mail is the one this signup caused, and its kind and recipient show that it
        // asks to verify the new address.
        JsonNode mail = lastMail();
        assertEquals("verification", mail.path("kind").asText());
        assertEquals("new@example.com", mail.path("to").asText());
        assertEquals(activity.getString(R.string.email_verification_message, "new@example.com"),
                ((TextView) activity.findViewById(R.id.message)).getText().toString());

        // verified, the new user is back on the hub and asked to complete the profile; the log-in
        // screens are gone for good, so later layouts run none of their code
        open(run.server.url() + "verify?email=new@example.com");
        // The switch to the hub follows the server's answer, so this allows up to five settles and
        // stops early once the events home shows. If five are not enough, the assertion below
        // fails.
        for (int i = 0; i < 5 && !(content() instanceof EventsHomeFragment); i++) {
            run.settle();
        }
        assertEquals("EventsHomeFragment", content().getClass().getSimpleName());
        // The complete-profile screen is a separate ModalActivity started from the main one, and
        // its content frame must hold the profile settings fragment.
        ModalActivity completeProfile = run.follow(activity, ModalActivity.class);
        assertEquals("ProfileSettingsFragment", completeProfile.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getClass().getSimpleName());
        // Nothing is asserted after this relayout, so the test passes only if the layout pass and
        // settle throw nothing.
        activity.getWindow().getDecorView().requestLayout();
        run.settle();
    }

    @Test
    public void anAddressInUseOffersTheLogIn() {
        signUp("ann@example.com", "secret1", "secret1");

        // The server's rejection appears as a dialog with the app's own error string, and its
        // log-in button is found by its label.
        assertTrue(ProgramRun.dialogTexts().contains(activity.getString(R.string.this_email_is_already_used_error)));
        ProgramRun.tap(ProgramRun.latestDialogView(), activity.getString(R.string.log_in));
        run.settle();
        // The log-in screen replaces the signup form and arrives with the email field already
        // filled from it.
        assertEquals("LoginFragment", content().getClass().getSimpleName());
        assertEquals("ann@example.com", text(activity, R.id.email_edit_text));
    }

    @Test
    public void mismatchedPasswordsAreNotSent() {
        signUp("new@example.com", "secret1", "secret2");

        // The mismatch is caught before anything is sent, so the server's outbox holds no mail.
        assertTrue(run.server.outbox().isEmpty());
        // the field shows its error in its label
        assertEquals(activity.getString(R.string.password_does_not_match),
                String.valueOf(((FloatLabelEditText) activity.findViewById(R.id.repeat_password_edit_text)).getHint()));
    }

    @Test
    public void letsTheUserInOnceTheAddressIsVerified() throws Exception {
        // This account is not verified yet, so logging in opens the verification modal instead of
        // returning to the hub.
        logIn("fay@example.com", "fay123");
        ModalActivity verification = run.follow(activity, ModalActivity.class);
        assertEquals(activity.getString(R.string.email_verification_message, "fay@example.com"),
                text(verification, R.id.message));

        // not verified yet: the screen stays
        verification.findViewById(R.id.continue_action).performClick();
        run.settle();
        assertTrue(!verification.isFinishing());
        assertTrue(verification.findViewById(R.id.continue_action).isShown());

        // the link of the mail verifies it, and the screen's next check (5 s after it showed) lets
        // the user in
        open(run.server.url() + "verify?email=fay@example.com");
        // This is the same bounded wait as in the signup test. It gives the modal's check up to
        // five settles to see the verified address and finish.
        for (int i = 0; i < 5 && !verification.isFinishing(); i++) {
            run.settle();
        }
        assertTrue(verification.isFinishing());
        // back on the hub that asked for the log-in, with no complete-profile screen for a
        // complete profile
        Intent back = shadowOf(verification).getNextStartedActivity();
        assertNull(shadowOf(verification).getNextStartedActivity());
        // Passing that intent to the main activity as a new intent brings the hub back as the
        // system would.
        run.controller.newIntent(back);
        run.settle();
        assertEquals("EventsHomeFragment", content().getClass().getSimpleName());
        activity.openLeftMenu();
        run.settle();
        // The header now shows the logged-in user's name from the sample profile.
        assertEquals("Fay Brook", text(activity, R.id.menu_header_name));
    }

    /**
     * Taps the sign-up link by its text inside the content frame, fills the three fields and
     * submits. The two password fields take separate values so that a caller can make them differ.
     */
    private void signUp(String email, String password, String repeated) {
        ProgramRun.tap(activity.findViewById(R.id.content_frame), activity.getString(R.string.sign_up));
        run.settle();
        assertEquals("SignupFragment", content().getClass().getSimpleName());
        type(R.id.email_edit_text, email);
        type(R.id.password_edit_text, password);
        type(R.id.repeat_password_edit_text, repeated);
        activity.findViewById(R.id.sign_up_button).performClick();
        run.settle();
    }

    /**
     * Fills the log-in form already on screen and submits it. Unlike signUp it switches no screen
     * first, so it depends on the state openLogin leaves.
     */
    private void logIn(String email, String password) {
        type(R.id.email_edit_text, email);
        type(R.id.password_edit_text, password);
        activity.findViewById(R.id.login_button).performClick();
        run.settle();
    }

    /**
     * This returns the fragment shown in the main content frame, and tests compare its simple
     * class name.
     */
    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private JsonNode lastMail() {
        List<JsonNode> mails = run.server.outbox();
        // An empty outbox makes this get(-1), which throws and fails the test.
        return mails.get(mails.size() - 1);
    }

    /** Opens the mail's link as the user's browser would. */
    private static void open(String link) throws Exception {
        // The link must answer 200, and the body is then opened and closed without being read.
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream ignored = connection.getInputStream()) {
            // the answer is a page for the user
        }
    }

    /**
     * Sets the text directly, without key events. No settle follows, so the caller's next action
     * applies it.
     */
    private void type(int id, String text) {
        ((FloatLabelEditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        // Returns the first text found under the view with that id, and throws if there is none.
        return ProgramRun.texts(screen.findViewById(id)).get(0);
    }
}
