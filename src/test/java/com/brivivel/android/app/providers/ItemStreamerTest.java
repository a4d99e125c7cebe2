/*
 * Tests ItemStreamer's paging against page, which serves a list of ids, newest first, in pages
 * after a given last id. getStream emits the first page, updateFromTo with a last id appends the
 * page after it, and updateFromTo with null replaces the list with the newest page. asked records
 * each last id that was requested, so the test also checks which pages were fetched.
 */
package com.brivivel.android.app.providers;

import com.brivivel.android.app.model.AttendeeActivityItem;
import com.brivivel.android.app.model.attendee.AttendeeActivityItemsResponse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;

public class ItemStreamerTest {

    // the server's list, newest first
    private final List<String> serverIds = new ArrayList<>(Arrays.asList("a9", "a8", "a7", "a6", "a5"));
    private final List<String> asked = new ArrayList<>();

    private Observable<AttendeeActivityItemsResponse> page(String lastId) {
        asked.add(lastId);
        // The page starts at index 0 for null, or just after lastId, so "a8" gives 2 and the page
        // a7, a6. An unknown id gives indexOf -1, which also starts at 0.
        int from = lastId == null ? 0 : serverIds.indexOf(lastId) + 1;
        AttendeeActivityItemsResponse response = new AttendeeActivityItemsResponse();
        response.items = new ArrayList<>();
        // Each page holds at most two items, cut off at the end of the list.
        for (String id : serverIds.subList(from, Math.min(from + 2, serverIds.size()))) {
            AttendeeActivityItem item = new AttendeeActivityItem();
            item.id = id;
            response.items.add(item);
        }
        return Observable.just(response);
    }

    private static List<String> ids(List<AttendeeActivityItem> items) {
        List<String> ids = new ArrayList<>();
        for (AttendeeActivityItem item : items) {
            ids.add(item.id);
        }
        return ids;
    }

    /**
     * Each update emits the whole list, so the last emission is the current state.
     */
    private static List<String> last(TestSubscriber<List<AttendeeActivityItem>> subscriber) {
        List<List<AttendeeActivityItem>> events = subscriber.getOnNextEvents();
        return ids(events.get(events.size() - 1));
    }

    @Test
    public void theStreamStartsWithTheNewestPageAndAppendsEachNextOne() {
        ItemStreamer<AttendeeActivityItem, AttendeeActivityItemsResponse> streamer =
                ItemStreamer.createStreamer(this::page);
        TestSubscriber<List<AttendeeActivityItem>> subscriber = new TestSubscriber<>();
        streamer.getStream(2).subscribe(subscriber);
        assertEquals(Arrays.asList("a9", "a8"), last(subscriber));

        streamer.updateFromTo("a8", null, 2);
        assertEquals(Arrays.asList("a9", "a8", "a7", "a6"), last(subscriber));

        // a reload replaces the list with the newest page
        serverIds.add(0, "a10");
        streamer.updateFromTo(null, null, 2);
        assertEquals(Arrays.asList("a10", "a9"), last(subscriber));
        // Three fetches were made: the first page, the one after a8, and the reload.
        assertEquals(Arrays.asList(null, "a8", null), asked);
    }
}
