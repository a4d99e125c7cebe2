/*
 * Exercises the summit event's schedule as a user would: paging by day, searching, filtering by
 * track through a modal, starring a session and opening a session's polls. openSchedule starts a
 * run on the sample data, builds a MainActivity from an intent carrying the args "demo" and
 * "e-summit", opens its drawer and clicks Schedule. So every test begins on the day pager in that
 * activity's content frame. findText locates views by their shown text, texts reads a screen by
 * walking its view tree, and clickMenu and type drive the fragment's toolbar and search box.
 * Activities started for a result are built and answered by hand through Robolectric's shadows.
 */
package com.brivivel.android.app.fragments.schedule;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Through the program: the Mobile Summit's schedule opened from the drawer, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class ScheduleJobsTest {

    private ProgramRun run;
    /**
     * This is the event's MainActivity built in openSchedule, not run.activity().
     */
    private MainActivity activity;

    @Before
    public void openSchedule() throws Exception {
        run = ProgramRun.start(ProgramRun.SAMPLE_DATA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        BaseAppActivity.putArgs(intent, "demo", "e-summit");
        // setup takes the event screen through creation to resumed, and the settle that follows
        // runs before its views are read.
        ActivityController<MainActivity> event = Robolectric.buildActivity(MainActivity.class, intent).setup();
        run.settle();
        activity = event.get();
        activity.openLeftMenu();
        run.settle();
        // findText returns the nearest clickable ancestor of the label, so the click reaches the
        // drawer row and not the bare text view.
        findText(activity.findViewById(R.id.navigation_view), "Schedule").performClick();
        run.settle();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void browsesTheScheduleDayByDay() {
        assertEquals("SchedulePagerFragment", content().getClass().getSimpleName());
        ViewPager pager = activity.findViewById(R.id.pager);
        // The sample summit spans two days, one page each.
        assertEquals(2, pager.getAdapter().getCount());
        // today is the summit's first day
        assertEquals(0, pager.getCurrentItem());
        // Each assertion passes the page's texts as its message, so a failure shows what was on
        // screen.
        List<String> today = texts(currentPage(pager));
        assertTrue(today.toString(), today.contains("Opening keynote"));
        assertFalse(today.toString(), today.contains("Closing words"));

        // The page is switched directly, then settled so the second day's fragment has a view
        // before currentPage reads it.
        pager.setCurrentItem(1);
        run.settle();
        List<String> tomorrow = texts(currentPage(pager));
        assertTrue(tomorrow.toString(), tomorrow.contains("Closing words"));
        assertFalse(tomorrow.toString(), tomorrow.contains("Opening keynote"));
    }

    @Test
    public void searchFindsTheMatchingSessions() {
        clickMenu(R.id.menu_search);
        // The search item swaps the pager for the filtered list fragment in the content frame.
        assertEquals("ScheduleFilteredListFragment", content().getClass().getSimpleName());
        type("keynote");
        List<String> found = texts(activity.findViewById(R.id.recycler_view));
        assertTrue(found.toString(), found.contains("Opening keynote"));
        assertFalse(found.toString(), found.contains("Closing words"));
    }

    @Test
    public void searchWithoutMatchShowsTheEmptyText() {
        clickMenu(R.id.menu_search);
        type("quantum");
        TextView empty = activity.findViewById(R.id.empty_text);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty text repeats the query, so the check looks for the typed word inside it.
        assertTrue(empty.getText().toString(), empty.getText().toString().contains("quantum"));
    }

    @Test
    public void filterByTrackKeepsThatTracksSessions() {
        clickMenu(R.id.menu_filter_item);
        // The filter is started for a result. Robolectric records the intent without starting the
        // modal, so the test builds the modal from that intent itself.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<ModalActivity> modal = Robolectric.buildActivity(ModalActivity.class, request.intent).setup();
        run.settle();
        // Picking the Design track and applying must finish the modal with RESULT_OK and a result
        // intent.
        findText(modal.get().findViewById(android.R.id.content), "Design").performClick();
        modal.get().findViewById(R.id.apply_button).performClick();
        run.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(modal.get()).getResultCode());

        // The modal's result is handed back as the system would on return, and it moves the
        // schedule to the filtered list.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(modal.get()).getResultIntent());
        run.settle();
        assertEquals("ScheduleFilteredListFragment", content().getClass().getSimpleName());
        List<String> shown = texts(activity.findViewById(R.id.recycler_view));
        assertTrue(shown.toString(), shown.contains("Designing for small screens"));
        assertFalse(shown.toString(), shown.contains("Opening keynote"));
    }

    @Test
    public void cancelledTrackFilterKeepsTheDays() {
        clickMenu(R.id.menu_filter_item);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // A cancel carries no data, and the schedule must stay on the day pager.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        run.settle();
        assertEquals("SchedulePagerFragment", content().getClass().getSimpleName());
    }

    @Test
    public void starredSessionShowsInFavorites() {
        ViewPager pager = activity.findViewById(R.id.pager);
        // The star sits inside the session's row, and rowOf fails with the title as its message if
        // that row is not on today's page.
        View row = rowOf(currentPage(pager), "Offline-first Android apps");
        row.findViewById(R.id.bookmark_button).performClick();
        run.settle();

        // the FAB opens the schedule's favorites, a screen of its own
        activity.findViewById(R.id.fab).performClick();
        run.settle();
        // The favorites screen is only recorded as started, so it is built from that intent and
        // set up before its texts are read.
        ModalActivity favorites = Robolectric.buildActivity(ModalActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        run.settle();
        List<String> shown = texts(favorites.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("Offline-first Android apps"));
    }

    @Test
    public void sessionShowsItsVisiblePollsAndOpensThem() {
        ViewPager pager = activity.findViewById(R.id.pager);
        rowOf(currentPage(pager), "Opening keynote").performClick();
        run.settle();
        assertEquals("SessionFragment", content().getClass().getSimpleName());
        // poll-1 is published, poll-2 a draft
        View polls = activity.findViewById(R.id.polls_layout);
        assertEquals(View.VISIBLE, polls.getVisibility());
        // Only the published poll counts, so the row reads 1 poll.
        assertTrue(texts(polls).toString(), texts(polls).contains("1 poll"));

        polls.performClick();
        run.settle();
        assertEquals("SessionPollsFragment", content().getClass().getSimpleName());
        // the published poll is listed by its question, the draft is not; a row shows no status word
        List<String> shown = texts(content().getView());
        // Exactly one row carries the quick-poll label, which leaves out the draft's row, and the
        // rows show the question but no status word.
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, activity.getString(R.string.timeline_quick_poll)));
        assertTrue(shown.toString(), shown.contains("How do you like the keynote?"));
        assertFalse(shown.toString(), shown.contains("published"));
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Fails early if the item is hidden, then fires it through the menu as a tap would and
     * settles.
     */
    private void clickMenu(int id) {
        Toolbar toolbar = content().getView().findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(id).isVisible());
        toolbar.getMenu().performIdentifierAction(id, 0);
        run.settle();
    }

    private void type(String query) {
        SearchView search = activity.findViewById(R.id.search_view);
        // The false leaves the query unsubmitted, so any filtering comes from the text change
        // alone.
        search.setQuery(query, false);
        run.settle();
    }

    private static View currentPage(ViewPager pager) {
        // Asks the adapter for the page at the current position and returns its view, which is
        // null if that fragment has no view yet.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView();
    }

    private static View rowOf(View list, String title) {
        View view = findText(list, title);
        assertNotNull(title, view);
        return view;
    }

    /**
     * Collects the text of each visible TextView under view, depth-first in child order. A null or
     * non-visible view adds nothing, and neither do its children. For example, a visible row with
     * a title and a GONE badge gives only the title.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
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

    /**
     * Depth-first search for the first TextView whose text equals the string exactly, ignoring
     * visibility. It returns that view's nearest clickable ancestor, or the outermost View above
     * it if none is clickable. It returns null when no text matches.
     */
    private static View findText(View view, String text) {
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
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
