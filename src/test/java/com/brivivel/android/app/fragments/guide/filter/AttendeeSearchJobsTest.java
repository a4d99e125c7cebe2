/*
 * Tests the attendee search screen reached from the People feature. openSearch signs in to a
 * chosen event, opens People and taps its search icon, which leaves the filtered attendee list in
 * content_frame. The tests cover typing a query, sending choices from the filter activity back as
 * an activity result, and an event that offers no filters. There is no @Before because each test
 * picks its own event, so the @After stop relies on openSearch having run.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.ProgramRun;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching people through the program: the search icon of the people screen, the query and the filter screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ProgramRun.SCREEN)
public class AttendeeSearchJobsTest {

    private ProgramRun run;
    private MainActivity activity;

    private void openSearch(String eventId) throws Exception {
        run = ProgramRun.startInEvent(ProgramRun.SAMPLE_DATA, "demo@example.com", "demo123", eventId);
        activity = run.activity();
        // openFeature goes through the run helper here, not a local drawer tap.
        run.openFeature("People");
        activity.findViewById(R.id.search).performClick();
        run.settle();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void typingSearchesTheServer() throws Exception {
        openSearch("e-summit");
        assertEquals("AttendeeFilteredListFragment", content().getClass().getSimpleName());
        ((SearchView) content().getView().findViewById(R.id.search_view)).setQuery("orbit", false);
        run.settle();
        assertEquals(Arrays.asList("Dan Okafor"), names());
    }

    @Test
    public void filterByInterestAndNetworkShowsTheMatchesAndTheCount() throws Exception {
        openSearch("e-summit");
        activity.findViewById(R.id.menu_filter_item).performClick();
        run.settle();
        // The filter item starts the filter screen as a ModalActivity, which run.follow takes
        // over.
        ModalActivity filter = run.follow(activity, ModalActivity.class);
        View screen = filter.findViewById(R.id.content_frame);
        // only the networks that attendees are linked to
        assertEquals(View.GONE, screen.findViewById(R.id.chatter_checkbox).getVisibility());
        ProgramRun.findText(screen.findViewById(R.id.interests_layout), "AI").performClick();
        screen.findViewById(R.id.twitter_checkbox).performClick();
        screen.findViewById(R.id.apply_button).performClick();
        ShadowActivity shadow = shadowOf(filter);
        assertTrue(filter.isFinishing());
        // The request is taken from the main activity's shadow and answered with the filter
        // screen's own result code and intent.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
        run.settle();

        assertEquals(Arrays.asList("Ann Lee"), names());
        TextView badge = activity.findViewById(R.id.applied_filters);
        // One interest and one network were chosen, so the applied-filters badge shows 2 and is
        // visible.
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void withoutAvailableFiltersTheFilterIsNotOffered() throws Exception {
        openSearch("e-secret");
        // For an event without filters the menu item is never added, so findViewById finds
        // nothing.
        assertEquals(null, activity.findViewById(R.id.menu_filter_item));
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Reads the name view from each laid-out row of the list and skips rows without one.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        RecyclerView list = content().getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
