/*
 * Checks the launcher's first screen and its drawer against a server started from the sample data.
 * Each test gets a fresh run: the setup starts it and the teardown stops it, so every test sees
 * the same starting state. The tests read the screen through small walkers over the view tree. One
 * reads the event names off a row's list, one gathers every text under a view, and one finds the
 * clickable view that carries a given text.
 */
package com.brivivel.android.app.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start through the program as it joins itself: the launcher against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class StartJobsTest {

    private ProgramRun run;

    @Before
    public void start() throws Exception {
        run = ProgramRun.start(ProgramRun.SAMPLE_DATA);
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void homeShowsTheServersEventsInTheirRows() {
        MainActivity activity = run.activity();
        // One event can sit in more than one row: DevCon is expected both as the only featured
        // card and as the middle upcoming card.
        assertEquals(listOf("DevCon"), cardNames(activity.findViewById(R.id.featured_events)));
        assertEquals(listOf("Mobile Summit", "DevCon", "Partner Labs"),
                cardNames(activity.findViewById(R.id.upcoming_events)));
        assertEquals(listOf("Spring Meetup"), cardNames(activity.findViewById(R.id.past_events)));
        // nobody is logged in, so no event is the user's own, and the hidden event shows nowhere
        assertEquals(View.GONE, activity.findViewById(R.id.your_events).getVisibility());
        assertTrue(!ProgramRun.visibleViews(activity).contains("Secret"));
    }

    @Test
    public void drawerListsTheConfigsFeaturesAndOpensOne() {
        MainActivity activity = run.activity();
        activity.openLeftMenu();
        run.settle();
        assertTrue(drawerDrawn(activity));
        View drawer = activity.findViewById(R.id.navigation_view);
        List<String> texts = texts(drawer);
        assertTrue(texts.toString(), texts.contains("About us"));
        assertTrue(texts.toString(), texts.contains("Newsletter"));

        // The click goes to the nearest clickable ancestor of the "About us" text, because the
        // text view itself may not take clicks.
        findText(drawer, "About us").performClick();
        run.settle();
        Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The content frame is checked by the fragment's class name and by a text it shows, which
        // tests both the screen that opened and its loaded content.
        assertEquals("AboutListFragment", content.getClass().getSimpleName());
        assertTrue(texts(content.getView()).toString(), texts(content.getView()).contains("Who we are"));
        // the drawer closes over the screen it opened
        assertTrue(!drawerDrawn(activity));
    }

    /** Whether the drawer shows once the screen is drawn (its slide moves on as it is drawn). */
    private static boolean drawerDrawn(MainActivity activity) {
        View screen = activity.getWindow().getDecorView();
        // createBitmap needs a non-zero width and height, so this relies on the activity having
        // been laid out already.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerVisible(GravityCompat.START);
    }

    private static List<String> cardNames(View group) {
        List<String> names = new ArrayList<>();
        RecyclerView list = group.findViewById(R.id.recycler_view);
        // getChildCount covers only the rows the RecyclerView has laid out, not every adapter
        // item; children without a card name view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.event_card_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // This walker also collects texts of hidden views and empty texts, unlike the ones in the
        // favorites and chat tests.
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

    private static View findText(View view, String text) {
        // The search is depth-first: the first TextView whose text equals the given string wins,
        // and null comes back when none does.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            // Climbing stops at the first clickable view or at the top of the tree, so an
            // unclickable text with no clickable ancestor yields the root.
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds an ArrayList so the expectation compares element by element, in order, with the names
     * read from the screen.
     */
    private static List<String> listOf(String... names) {
        List<String> list = new ArrayList<>();
        for (String name : names) {
            list.add(name);
        }
        return list;
    }
}
