package com.brivivel.android.app.utils;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.features.HasPriority;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grouping and ordering of lists for the sectioned screens.
 */
public final class DataUtils {

    private DataUtils() {
    }

    /**
     * Items split into titled groups: groups holds the titles in display order and data the items
     * of each title.
     */
    public static class SortedData<T> {
        public final List<String> groups = new ArrayList<>();
        public final Map<String, List<T>> data = new HashMap<>();

        /**
         * Each title is added once; adding a title twice lists it twice while the map keeps only
         * the last items.
         */
        void add(String group, List<T> items) {
            groups.add(group);
            data.put(group, items);
        }
    }

    /**
     * Orders items by ascending priority, so priority 0 comes before 1.
     */
    public static class PriorityComparator<T extends HasPriority> implements Comparator<T> {
        @Override
        public int compare(T first, T second) {
            // Integer.compare rather than subtraction, which could overflow for far-apart
            // priorities.
            return Integer.compare(first.getPriority(), second.getPriority());
        }
    }

    /**
     * Groups events by date: happening now (today between start and end day), upcoming (starting
     * later, or without dates) and past (ended before today). The first two are ordered by start
     * day, past events by end day with the latest first; empty groups are left out.
     */
    public static SortedData<Event> sortEvents(Context context, List<Event> events) {
        // Today in the device's default time zone.
        LocalDate today = LocalDate.now();
        List<Event> now = new ArrayList<>();
        List<Event> upcoming = new ArrayList<>();
        List<Event> past = new ArrayList<>();
        for (Event event : events) {
            LocalDate start = event.card().startDate();
            // An event without an end day lasts only its start day.
            LocalDate end = event.card().endDate() != null ? event.card().endDate() : start;
            // An event ending today is not past. With today the 10th: the 8th to the 10th is
            // happening now, starting the 11th is upcoming, ending the 9th is past. An event with
            // neither date is upcoming.
            if (end != null && end.isBefore(today)) {
                past.add(event);
            } else if (start != null && !start.isAfter(today)) {
                now.add(event);
            } else {
                upcoming.add(event);
            }
        }

        // Undated events sort as LocalDate.MAX, after all dated ones. Collections.sort is stable,
        // so equal days keep the input order.
        Comparator<Event> byStart = Utils.compareBy((Event event) -> startOrMax(event));
        Collections.sort(now, byStart);
        Collections.sort(upcoming, byStart);
        // endOrStart is never null here, since only events with an end or start day reach past.
        Collections.sort(past, Collections.reverseOrder(Utils.compareBy((Event event) -> endOrStart(event))));

        SortedData<Event> sorted = new SortedData<>();
        if (!now.isEmpty()) {
            sorted.add(context.getString(R.string.navigation_menu_section_happening_now), now);
        }
        if (!upcoming.isEmpty()) {
            sorted.add(context.getString(R.string.upcoming), upcoming);
        }
        if (!past.isEmpty()) {
            sorted.add(context.getString(R.string.past_events), past);
        }
        return sorted;
    }

    private static LocalDate startOrMax(Event event) {
        LocalDate start = event.card().startDate();
        return start != null ? start : LocalDate.MAX;
    }

    private static LocalDate endOrStart(Event event) {
        LocalDate end = event.card().endDate();
        return end != null ? end : event.card().startDate();
    }
}
