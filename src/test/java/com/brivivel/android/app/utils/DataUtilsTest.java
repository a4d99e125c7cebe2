/*
 * Checks DataUtils.sortEvents, which puts events into labelled groups by their dates relative to
 * today, and DataUtils.PriorityComparator. Events come from UtilsTest.event with optional start
 * and end dates. Dates are computed from LocalDate.now(), so the expected groups hold on any day
 * the tests run, and the labels are read from string resources rather than written out.
 */
package com.brivivel.android.app.utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.features.HasPriority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.brivivel.android.app.utils.UtilsTest.event;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

    @Test
    public void attendedEventsAreGroupedIntoNowUpcomingAndPast() throws Exception {
        LocalDate today = LocalDate.now();
        // The input is deliberately out of order. Expected result: "now" (yesterday to tomorrow)
        // and "todayOnly" (today, no end) are happening now. "soon" (tomorrow), then "later" (in
        // 10 days), then the dateless "undated" are upcoming. "pastRecent" (5 days ago) comes
        // before "pastOld" (30 days ago) in past.
        List<Event> events = Arrays.asList(
                event("pastOld", today.minusDays(30), today.minusDays(29)),
                event("later", today.plusDays(10), today.plusDays(11)),
                event("now", today.minusDays(1), today.plusDays(1)),
                event("undated", null, null),
                event("pastRecent", today.minusDays(5), null),
                event("soon", today.plusDays(1), null),
                event("todayOnly", today, null));

        DataUtils.SortedData<Event> sorted = DataUtils.sortEvents(RuntimeEnvironment.getApplication(), events);

        String now = RuntimeEnvironment.getApplication().getString(R.string.navigation_menu_section_happening_now);
        String upcoming = RuntimeEnvironment.getApplication().getString(R.string.upcoming);
        String past = RuntimeEnvironment.getApplication().getString(R.string.past_events);
        // groups fixes the section order and holds only the labels used; data maps each label to
        // its events.
        assertEquals(Arrays.asList(now, upcoming, past), sorted.groups);
        assertEquals(Arrays.asList("now", "todayOnly"), ids(sorted.data.get(now)));
        assertEquals(Arrays.asList("soon", "later", "undated"), ids(sorted.data.get(upcoming)));
        assertEquals(Arrays.asList("pastRecent", "pastOld"), ids(sorted.data.get(past)));
    }

    @Test
    public void emptyGroupsAreLeftOut() throws Exception {
        LocalDate today = LocalDate.now();
        // A single event that ended yesterday falls in past only, so groups must hold just that
        // label and no empty now or upcoming section.
        DataUtils.SortedData<Event> sorted = DataUtils.sortEvents(RuntimeEnvironment.getApplication(),
                Collections.singletonList(event("past", today.minusDays(2), today.minusDays(1))));

        assertEquals(Collections.singletonList(RuntimeEnvironment.getApplication().getString(R.string.past_events)),
                sorted.groups);
    }

    @Test
    public void lowerPriorityComesFirst() {
        List<Prioritized> items = new ArrayList<>(Arrays.asList(new Prioritized(2), new Prioritized(0), new Prioritized(1)));
        // Sorts ascending by getPriority: the input 2, 0, 1 becomes 0, 1, 2.
        Collections.sort(items, new DataUtils.PriorityComparator<Prioritized>());
        assertEquals(0, items.get(0).priority);
        assertEquals(1, items.get(1).priority);
        assertEquals(2, items.get(2).priority);
    }

    private static List<String> ids(List<Event> events) {
        List<String> ids = new ArrayList<>();
        for (Event event : events) {
            ids.add(event.id());
        }
        return ids;
    }

    /**
     * Minimal HasPriority whose priority is fixed at construction, so the comparator is tested
     * with nothing else involved.
     */
    private static class Prioritized implements HasPriority {
        final int priority;

        Prioritized(int priority) {
            this.priority = priority;
        }

        @Override
        public int getPriority() {
            return priority;
        }
    }
}
