/*
 * Robolectric tests on the home screen with the demo user logged in. Tapping an event routes it by
 * its state, the search screen filters events by name, and the your-events list checks the user
 * out of an event. content returns the fragment in content_frame, and cardNames reads the names
 * its recycler has laid out, so every check sees only what is on screen after settle.
 */
package com.brivivel.android.app.events;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.event.EventCardFragment;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening an event, routed by access and check-in, and an events list, its search and leaving an
 * attended event, the demo user logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class EventsHomeJobsTest {

    private ProgramRun run;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        run = ProgramRun.startLoggedIn(ProgramRun.SAMPLE_DATA, "demo@example.com", "demo123");
        activity = run.activity();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void anEventOpensByAccessAndCheckIn() {
        // joined and open: the event itself
        ProgramRun.tap(activity.findViewById(R.id.upcoming_events), "Mobile Summit");
        run.settle();
        // A joined, open event only queues a MainActivity intent carrying its id, read from this
        // activity's shadow.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("e-summit", opened.getStringExtra(BaseAppActivity.EVENT_ID));

        // locked behind an access code: the alert
        ProgramRun.tap(activity.findViewById(R.id.upcoming_events), "Partner Labs");
        run.settle();
        assertTrue(dialogTexts().contains(activity.getString(R.string.event_access_denied)));

        // open but not joined: its card
        ShadowDialog.getLatestDialog().dismiss();
        ProgramRun.tap(activity.findViewById(R.id.upcoming_events), "DevCon");
        run.settle();
        assertTrue(content() instanceof EventCardFragment);
    }

    @Test
    public void searchFindsEventsByName() {
        // The search button swaps the content for EventsListFragment, whose SearchView is then
        // used.
        activity.findViewById(R.id.search).performClick();
        run.settle();
        assertTrue(content() instanceof EventsListFragment);

        search("summit");
        // The result must be exactly one card with that name; listOf builds the expected list.
        assertEquals(listOf("Mobile Summit"), cardNames());

        search("zzz");
        // With no match, the fragment's view shows the no-results string formatted with the query.
        assertTrue(ProgramRun.texts(content().getView())
                .contains(activity.getString(R.string.no_results_found_for_s, "zzz")));
    }

    @Test
    public void leavingAnAttendedEventChecksOut() {
        activity.openLeftMenu();
        run.settle();
        ProgramRun.tap(activity.findViewById(R.id.navigation_view), activity.getString(R.string.your_events));
        run.settle();
        // The attended event must be listed before it can be left; the names double as the failure
        // message.
        assertTrue(cardNames().toString(), cardNames().contains("Mobile Summit"));

        View row = rowOf("Mobile Summit");
        // Checking out asks first, and the leave button is found by its text in the latest dialog.
        row.findViewById(R.id.event_card_checkout).performClick();
        run.settle();
        ProgramRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.leave));
        run.settle();

        List<String> shown = ProgramRun.texts(content().getView());
        assertFalse(shown.toString(), shown.contains("Mobile Summit"));
        // The server is asked again through RpcApi, so the check covers the stored attendee and
        // not just the list.
        assertFalse(new RpcApi(activity, "demo", "e-summit").myAttendee().toBlocking().single().checkedIn);
    }

    private void search(String query) {
        SearchView searchView = find(activity.getWindow().getDecorView(), SearchView.class);
        searchView.setQuery(query, false);
        run.settle();
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Reads event_card_name from each child the recycler has laid out, skipping children without
     * one, so only attached rows are seen.
     */
    private List<String> cardNames() {
        List<String> names = new java.util.ArrayList<>();
        ViewGroup list = content().getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView name = list.getChildAt(i).findViewById(R.id.event_card_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private View rowOf(String name) {
        // Returns the first laid-out row containing the name, and fails the test when none does.
        ViewGroup list = content().getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ProgramRun.findText(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static List<String> dialogTexts() {
        return ProgramRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that checks the root itself first and returns the first view of the
        // type, or null when none matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> listOf(String... names) {
        // Arrays.asList gives a fixed-size list that equals compares element by element with the
        // ArrayList from cardNames.
        return java.util.Arrays.asList(names);
    }
}
