/*
 * Checks the logged-in side of the drawer header: the app settings with a messaging switch and log
 * out, and the user's attendee profile inside an event. Before each test, logIn starts a run on
 * the sample data and logs in as the demo user through the header's log-in form. The checks ask
 * the server directly: call posts a JSON-RPC request with a given session, and session reads the
 * one the app stores in its preferences.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Intent;
import android.widget.CompoundButton;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * App settings and log out, and an attendee's profile and activity, logged in as the
 * demo user through the log-in that the drawer header opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class SettingsJobsTest {

    private ProgramRun run;
    private MainActivity activity;

    @Before
    public void logIn() throws Exception {
        run = ProgramRun.start(ProgramRun.SAMPLE_DATA);
        activity = run.activity();
        // Opened as a guest, the header leaves the log-in form in the content frame for type to
        // fill.
        openDrawerHeader(activity);
        type(R.id.email_edit_text, "demo@example.com");
        type(R.id.password_edit_text, "demo123");
        activity.findViewById(R.id.login_button).performClick();
        run.settle();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void changesASettingAndLogsOut() throws Exception {
        // Once logged in, the same header click opens the settings as a modal screen.
        openDrawerHeader(activity);
        ModalActivity settings = run.follow(activity, ModalActivity.class);
        CompoundButton messages = settings.findViewById(R.id.private_messages_switch);
        assertTrue(messages.isChecked());

        // One click flips the switch, and the change reaches the server as the profile's
        // disable_messaging set to true.
        messages.performClick();
        run.settle();
        assertEquals("true", myProfile().path("settings").path("disable_messaging").asText());

        // The old session is kept from before the logout so it can be tried afterwards.
        String session = session();
        settings.findViewById(R.id.logout).performClick();
        run.settle();
        ProgramRun.tap(ProgramRun.latestDialogView(), settings.getString(R.string.log_out));
        run.settle();
        // Logging out clears the stored session. The server must then answer myProfile for the old
        // session with an explicit null result, because a missing result would be a MissingNode
        // and fail isNull.
        assertTrue(session() == null);
        assertTrue(call("myProfile", session).isNull());
        // the app starts over on the hub, as a guest
        MainActivity hub = run.follow(settings, MainActivity.class);
        openDrawerHeader(hub);
        assertTrue(ProgramRun.texts(hub.findViewById(R.id.menu_header_name)).contains(hub.getString(R.string.log_in_or_sign_up)));
    }

    @Test
    public void showsTheUsersProfileAndActivityInAnEvent() {
        Intent intent = new Intent(activity, MainActivity.class);
        BaseAppActivity.putArgs(intent, "demo", "e-summit");
        // This is a separate MainActivity opened with the event's args, where the header leads to
        // the attendee profile and not to settings.
        MainActivity summit = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        run.settle();
        openDrawerHeader(summit);

        // inside an event that the user joined, the header opens their attendee profile: the badge
        // on top, their timeline posts below it
        List<String> texts = ProgramRun.texts(summit.findViewById(R.id.recycler_view));
        assertTrue(texts.toString(), texts.contains("Demo User"));
        assertTrue(texts.toString(), texts.contains("Product manager, Demo Inc."));
        assertTrue(texts.toString(), texts.contains("Looking forward to the design talk."));
        assertTrue(summit.findViewById(R.id.menu_settings).isShown());
    }

    /**
     * Opens the drawer of the given screen and clicks its header. What opens depends on the login
     * state and on whether the screen belongs to an event.
     */
    private void openDrawerHeader(MainActivity screen) {
        screen.openLeftMenu();
        run.settle();
        screen.findViewById(R.id.menu_header_profile).performClick();
        run.settle();
    }

    private void type(int id, String text) {
        ((FloatLabelEditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the session from the application's preferences, where null means logged out.
     */
    private static String session() {
        return BrivivelApplication.getApp(RuntimeEnvironment.getApplication()).getAppPreferences()
                .getString("session", null);
    }

    private JsonNode myProfile() throws Exception {
        return call("myProfile", session());
    }

    /** Asks the server as the app does, in the given session. */
    private JsonNode call(String method, String session) throws Exception {
        // Posts a JSON-RPC 2.0 request with empty params, the app stage header and the session
        // header. It returns the result member, or a MissingNode if the answer has none.
        HttpURLConnection connection = (HttpURLConnection) new URL(run.server.url() + "rpc").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("X-App-Stage", "demo");
        connection.setRequestProperty("X-Session", session);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"" + method + "\",\"params\":{}}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        return new ObjectMapper().readTree(connection.getInputStream()).path("result");
    }
}
