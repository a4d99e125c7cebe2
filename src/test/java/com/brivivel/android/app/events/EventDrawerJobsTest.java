/*
 * Robolectric tests that log the demo user in, open the drawer before each test, and follow what
 * the drawer opens: the notification centre and a post, search inside an event, checking out of an
 * event listed in the drawer, and the demo request form. A screen may appear in the main
 * activity's content frame or in a modal it starts, so screenOf builds the modal from the queued
 * intent when needed. Results are checked in the views, in started intents, through RpcApi, and in
 * the server's outbox.
 */
package com.brivivel.android.app.events;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.ModalEventActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.PoweredByBrivivelFragment;
import com.brivivel.android.app.fragments.slidingmenu.NotificationCenterFragment;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.widget.FloatLabelEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the drawer opens around the events: notifications, the event's search, leaving a
 * happening-now event and the "powered by" page; the demo user logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class EventDrawerJobsTest {

    private ProgramRun run;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Every test begins with the drawer open on the main activity; the search test then opens
        // its own event activity and drawer.
        run = ProgramRun.startLoggedIn(ProgramRun.SAMPLE_DATA, "demo@example.com", "demo123");
        activity = run.activity();
        activity.openLeftMenu();
        run.settle();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void notificationsListAndOpenAPost() {
        drawer().findViewById(R.id.menu_header_notifications).performClick();
        run.settle();
        FragmentActivity screen = screenOf(NotificationCenterFragment.class);
        // the announcement and the two stories about the summit's timeline
        List<String> shown = ProgramRun.texts(screen.findViewById(R.id.list));
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.notification_new)));
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.notification_new_photo)));

        // The sticky-header view wraps a plain ListView, and clicks and positions go through that
        // wrapped list.
        android.widget.ListView list = ((se.emilsjolander.stickylistheaders.StickyListHeadersListView)
                screen.findViewById(R.id.list)).getWrappedList();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (ProgramRun.findText(row, activity.getString(R.string.notification_new_post)) != null) {
                // Only rows laid out now are children, so the adapter position is the first
                // visible position plus the child index; for example, first visible 3 and child 2
                // give position 5. Every matching row is clicked, not just the first.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        }
        run.settle();
        // The post opens from the notification screen's activity, so that activity's queue is
        // read, not the main one's.
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(ModalEventActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("e-summit", post.getStringExtra(BaseAppActivity.EVENT_ID));
    }

    @Test
    public void theEventsContentIsSearched() {
        // The search runs in a second MainActivity built for session "demo" and event "e-summit"
        // through putArgs, without going through the home screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        BaseAppActivity.putArgs(intent, "demo", "e-summit");
        MainActivity event = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        run.settle();
        event.openLeftMenu();
        run.settle();
        ProgramRun.tap(event.findViewById(R.id.navigation_view), event.getString(R.string.search));
        run.settle();
        FragmentActivity screen = screenOf(SearchFragment.class, event);

        // setQuery with submit false only changes the text; the results are read after settle.
        search(screen, "keynote");
        List<String> found = ProgramRun.texts(screen.findViewById(R.id.list));
        assertTrue(found.toString(), found.contains("Opening keynote"));

        search(screen, "qqq");
        // With no hits, empty_text shows the no-results string formatted with the query.
        assertTrue(ProgramRun.texts(screen.findViewById(R.id.empty_text))
                .contains(event.getString(R.string.no_results_found_for_s, "qqq")));
    }

    @Test
    public void aHappeningNowEventIsLeftFromTheDrawer() {
        // rowOf climbs from the event's name to the first ancestor holding a checkout view, so the
        // click hits that event's own button.
        View row = rowOf(drawer(), "Mobile Summit");
        row.findViewById(R.id.checkout).performClick();
        run.settle();
        ProgramRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.leave));
        run.settle();

        // After leaving, the name is gone from the drawer and the server's attendee for "e-summit"
        // is no longer checked in.
        assertNull(ProgramRun.findText(drawer(), "Mobile Summit"));
        assertFalse(new RpcApi(activity, "demo", "e-summit").myAttendee().toBlocking().single().checkedIn);
    }

    @Test
    public void poweredByRequestsADemo() {
        ProgramRun.tap(activity.findViewById(R.id.footer_container), activity.getString(R.string.powered_by_brivivel));
        run.settle();
        FragmentActivity screen = screenOf(PoweredByBrivivelFragment.class);

        // An empty email is submitted first, and demoRequests must stay at 0, showing that
        // validation stops the request before anything is sent.
        type(screen, R.id.email_edit_text, "");
        screen.findViewById(R.id.request_a_demo_button).performClick();
        run.settle();
        // the field shows its error in place of its hint, and nothing is sent
        assertEquals(activity.getString(R.string.email_is_empty),
                String.valueOf(((FloatLabelEditText) screen.findViewById(R.id.email_edit_text)).getHint()));
        assertEquals(0, demoRequests());

        type(screen, R.id.name_edit_text, "Ann");
        type(screen, R.id.email_edit_text, "ann@example.test");
        type(screen, R.id.phone_edit_text, "555-0100");
        screen.findViewById(R.id.request_a_demo_button).performClick();
        run.settle();

        assertEquals(1, demoRequests());
        // The outbox is read in order, so its last entry is the mail from this request, and it
        // must carry the typed address and name.
        com.fasterxml.jackson.databind.JsonNode mail = run.server.outbox().get(run.server.outbox().size() - 1);
        assertEquals("ann@example.test", mail.path("to").asText());
        assertEquals("Ann", mail.path("name").asText());
        assertTrue(ProgramRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.thank_you)));
    }

    /**
     * Counts outbox entries whose kind is "demo_request"; entries with any other kind, or none,
     * are not counted.
     */
    private int demoRequests() {
        int count = 0;
        for (com.fasterxml.jackson.databind.JsonNode mail : run.server.outbox()) {
            count += "demo_request".equals(mail.path("kind").asText()) ? 1 : 0;
        }
        return count;
    }

    private View drawer() {
        return activity.findViewById(R.id.navigation_view);
    }

    private FragmentActivity screenOf(Class<? extends Fragment> type) {
        return screenOf(type, activity);
    }

    /** The activity that shows the fragment: the same one, or the modal it started. */
    private FragmentActivity screenOf(Class<? extends Fragment> type, FragmentActivity from) {
        // Returns from itself when its content frame already holds the fragment type. Otherwise it
        // takes the next queued intent, which removes it from the queue, and builds a
        // ModalEventActivity when the intent names that class or a ModalActivity for any other,
        // then sets it up.
        if (type.isInstance(from.getSupportFragmentManager().findFragmentById(R.id.content_frame))) {
            return from;
        }
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing shows " + type.getSimpleName(), next != null);
        Class<? extends Activity> modal = ModalEventActivity.class.getName().equals(next.getComponent().getClassName())
                ? ModalEventActivity.class : ModalActivity.class;
        FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity(modal, next).setup().get();
        run.settle();
        return screen;
    }

    private void search(FragmentActivity screen, String query) {
        // The SearchView is found by type anywhere in the screen's window.
        find(screen.getWindow().getDecorView(), SearchView.class).setQuery(query, false);
        run.settle();
    }

    private static void type(Activity screen, int field, String text) {
        ((FloatLabelEditText) screen.findViewById(field)).getEditText().setText(text);
    }

    private static View rowOf(View root, String text) {
        // Returns null when the text is not found in the tree.
        View view = ProgramRun.findText(root, text);
        while (view != null && view.findViewById(R.id.checkout) == null) {
            view = (View) view.getParent();
        }
        return view;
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
}
