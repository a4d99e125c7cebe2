/*
 * Starts the program inside Robolectric with native graphics on the chosen data file, then saves a
 * picture of the screen and a text dump of its views. It prints the server's address, the
 * picture's path and the visible views, and stops the run last.
 */
package com.brivivel.android.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command: runs the program on a data file (-Dstart.data, else the sample) and
 * leaves target/start/screen.png and target/start/views.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = ProgramRun.SCREEN)
public class StartProgram {

    @Test
    public void start() throws Exception {
        String data = System.getProperty("start.data");
        // A missing property and an empty one, as from -Dstart.data= with no value, both fall back
        // to the sample data.
        ProgramRun run = ProgramRun.start(data == null || data.isEmpty() ? ProgramRun.SAMPLE_DATA : new File(data));
        File out = new File("target/start");
        ProgramRun.writeScreen(run.activity(), new File(out, "screen.png"));
        ProgramRun.writeViews(run.activity(), new File(out, "views.txt"));
        System.out.println("Server: " + run.server.url());
        System.out.println("Screen: " + new File(out, "screen.png").getAbsolutePath());
        System.out.print(ProgramRun.visibleViews(run.activity()));
        run.stop();
    }
}
