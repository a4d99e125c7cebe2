/*
 * Starts the program inside event "e-summit" as the demo user and checks what it reports at start:
 * analytics events recorded by the server, and one push token registered for the user's profile.
 * Each wait calls run.settle() up to ten times and stops as soon as the server has something.
 */
package com.brivivel.android.app.events;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The program's own jobs at its start, inside an event: analytics reach the keen stand-in with
 * the user's profile and attendee, the device's push token reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class ProgramServicesJobsTest {

    private ProgramRun run;

    @Before
    public void start() throws Exception {
        run = ProgramRun.startInEvent(ProgramRun.SAMPLE_DATA, "demo@example.com", "demo123", "e-summit");
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void theStartIsReportedToAnalytics() {
        // Polls at most ten settles, stopping early once any analytics event has arrived.
        for (int i = 0; i < 10 && run.server.keenEvents().isEmpty(); i++) {
            run.settle();
        }
        assertFalse(run.server.keenEvents().isEmpty());

        // a later report, the view of a profile, names the user's profile and attendee
        run.openFeature("People");
        ProgramRun.tap(run.activity().findViewById(R.id.content_frame), "Ann Lee");
        run.settle();
        JsonNode view = null;
        for (int i = 0; i < 10 && view == null; i++) {
            run.settle();
            for (JsonNode report : run.server.keenEvents()) {
                if ("e-summit@p-ann".equals(report.path("event").path("owner").asText())) {
                    view = report.path("event");
                }
            }
        }
        assertEquals("p-demo", view.path("profile").asText());
        assertEquals("e-summit@p-demo", view.path("attendee").asText());
    }

    @Test
    public void theDeviceRegistersForPush() {
        for (int i = 0; i < 10 && run.server.pushTokens().isEmpty(); i++) {
            run.settle();
        }
        Map<String, String> tokens = run.server.pushTokens();
        // Exactly one token must be registered, and it must map to profile "p-demo"; the map's
        // text is the failure message.
        assertEquals(tokens.toString(), 1, tokens.size());
        assertEquals("p-demo", tokens.values().iterator().next());
    }
}
