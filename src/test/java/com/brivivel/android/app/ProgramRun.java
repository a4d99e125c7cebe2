package com.brivivel.android.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as its host does: the stand-in server with a data file, its address in the
 * server setting, then the launcher activity, with the main looper run until the screen has loaded.
 */
public final class ProgramRun {

    /** A phone's screen, tall enough for every home row and drawer entry. */
    public static final String SCREEN = "w411dp-h1200dp-xhdpi";

    public static final File SAMPLE_DATA = new File("stubs/com/brivivel/standin/sample-data.json");

    public final StandInServer server;
    public final ActivityController<MainActivity> controller;

    private ProgramRun(StandInServer server, ActivityController<MainActivity> controller) {
        this.server = server;
        this.controller = controller;
    }

    public static ProgramRun start(File data) throws IOException {
        StandInServer server = StandInServer.start(data, 0);
        // commit writes at once, so the setting is in place before the activity is built.
        BrivivelApplication.getApp(RuntimeEnvironment.getApplication()).getAppPreferences().edit()
                .putString("server_url", server.url())
                .commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ProgramRun run = new ProgramRun(server, controller);
        run.settle();
        return run;
    }

    /**
     * Starts the program inside an event, as the home screen opens it, with the user logged in the
     * way the app logs in (the server's session kept in the app preferences); a null email starts
     * as a guest.
     */
    public static ProgramRun startInEvent(File data, String email, String password, String eventId)
            throws IOException {
        StandInServer server = StandInServer.start(data, 0);
        Application app = RuntimeEnvironment.getApplication();
        BrivivelApplication.getApp(app).getAppPreferences().edit()
                .putString("server_url", server.url())
                .commit();
        String stage = app.getString(R.string.app_stage_id);
        // Logged in through the app's own call before the activity starts, so the session is
        // already stored.
        if (email != null) {
            new RpcApi(app, stage, null)
                    .login(email, password).toBlocking().first();
        }
        Intent intent = new Intent(app, MainActivity.class);
        BaseAppActivity.putArgs(intent, stage, eventId);
        ProgramRun run = new ProgramRun(server, Robolectric.buildActivity(MainActivity.class, intent).setup());
        run.settle();
        return run;
    }

    /** As {@link #start}, with the user logged in first through the app's own login call. */
    public static ProgramRun startLoggedIn(File data, String email, String password) throws IOException {
        return startInEvent(data, email, password, null);
    }

    /** Taps the clickable view that holds the text. */
    public static void tap(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            // The message lists the visible texts to show what was on screen instead.
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        view.performClick();
    }

    /** Opens the drawer and taps its entry with this text. */
    public void openFeature(String name) {
        // Settled between steps so the drawer entries are laid out before they are searched.
        activity().openLeftMenu();
        settle();
        findText(activity().findViewById(R.id.navigation_view), name).performClick();
        settle();
    }

    /**
     * The clickable view (or its nearest clickable parent) that shows this text under the view,
     * else null; views under the given one that are not visible are skipped.
     */
    public static View findText(View view, String text) {
        // Exact text match. The climb stops at the root, which is returned even when it is not
        // clickable.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Only the children's visibility is checked, not that of the starting view.
                View found = group.getChildAt(i).getVisibility() != View.VISIBLE ? null
                        : findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // A TextView, buttons included, is not searched further.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    public MainActivity activity() {
        return controller.get();
    }

    /**
     * Runs the main looper until the background requests have answered and the views are laid out;
     * its clock goes on as the time passes, so delayed messages (the image loader's batched
     * answers) are delivered.
     */
    public void settle() {
        // 40 rounds of 50ms give 2 seconds of looper time; the real sleep lets the server and
        // background threads answer.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag and stops early.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Runs what is due at the final clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void stop() {
        // The activity is torn down before the server stops.
        controller.pause().stop().destroy();
        server.stop();
    }

    /** Starts the activity that the given one has just asked to start, as the system would. */
    public <A extends Activity> A follow(Activity from, Class<A> type) {
        // Robolectric hands out each started intent once, so a second follow for the same start
        // fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", not " + type.getSimpleName());
        }
        A started = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return started;
    }

    /** The views of the dialog shown last, or null when none is showing. */
    public static View latestDialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none.
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** The texts of the dialog shown last, or an empty list when none is showing. */
    public static List<String> dialogTexts() {
        View dialog = latestDialogView();
        return dialog == null ? new ArrayList<>() : texts(dialog);
    }

    public static void writeScreen(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The view must be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The visible views, one a line, indented by depth, with their ids and texts. */
    public static String visibleViews(Activity activity) {
        StringBuilder out = new StringBuilder();
        describe(activity.getWindow().getDecorView(), 0, out);
        return out.toString();
    }

    public static void writeViews(Activity activity, File txt) throws IOException {
        txt.getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(txt, "UTF-8")) {
            out.print(visibleViews(activity));
        }
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Two spaces per level of depth.
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** As {@link #startInEvent}, for a user who logs in. */
    public static ProgramRun startLoggedIn(File data, String email, String password, String eventId)
            throws IOException {
        // A null email starts as a guest here too.
        return startInEvent(data, email, password, eventId);
    }
}
