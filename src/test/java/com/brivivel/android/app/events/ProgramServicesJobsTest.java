package com.brivivel.android.app.events;

import com.brivivel.android.app.ProgramRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The program's own jobs at its start: E22 analytics reach the keen stand-in, E23 the device's
 * push token reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class ProgramServicesJobsTest {

    private ProgramRun run;

    @Before
    public void start() throws Exception {
        run = ProgramRun.startLoggedIn(ProgramRun.SAMPLE_DATA, "demo@example.com", "demo123");
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void theStartIsReportedToAnalytics() {
        for (int i = 0; i < 10 && run.server.keenEventCount() == 0; i++) {
            run.settle();
        }
        assertTrue(run.server.keenEventCount() > 0);
    }

    @Test
    public void theDeviceRegistersForPush() {
        for (int i = 0; i < 10 && run.server.pushTokens().isEmpty(); i++) {
            run.settle();
        }
        Map<String, String> tokens = run.server.pushTokens();
        assertEquals(tokens.toString(), 1, tokens.size());
        assertEquals("p-demo", tokens.values().iterator().next());
    }
}
