package com.brivivel.android.app.fragments.guide.filter;

import android.content.Context;

import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Track;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ScheduleFiltersHelper {

    public static boolean hasFilters(List<Session> sessions, ScheduleFeature feature, Context context) {
        // Filtering is offered only when the sessions use at least two tracks. With a single track
        // there is nothing to choose.
        return getUniqueTracks(sessions).size() > 1;
    }

    /**
     * Returns each track used by the sessions exactly once, sorted by name ignoring case.
     */
    public static ArrayList<Track> getUniqueTracks(List<Session> sessions) {
        // Insertion order is kept so that Collections.sort, which is stable, leaves tracks whose
        // names are equal ignoring case in first-seen order.
        Set<Track> tracks = new LinkedHashSet<>();
        for (Session session : sessions) {
            if (session.tracks != null) {
                for (Track track : session.tracks) {
                    // Tracks are equal by id, so a track repeated on many sessions is kept once.
                    if (track != null && track.id != null) {
                        tracks.add(track);
                    }
                }
            }
        }
        ArrayList<Track> result = new ArrayList<>(tracks);
        Collections.sort(result, (first, second) -> {
            // A null name sorts as an empty string, that is, before every named track.
            String firstName = first.name != null ? first.name : "";
            String secondName = second.name != null ? second.name : "";
            return firstName.compareToIgnoreCase(secondName);
        });
        return result;
    }

    /**
     * A copy of the feature with its id, name, type, icon, priority and settings but without days,
     * standing for the schedule until its sessions are known.
     */
    public static ScheduleFeature createMockFeature(ScheduleFeature feature) {
        // days is an empty list rather than null, so the copy can be iterated before any day is
        // known.
        return new ScheduleFeature(feature.id(), null, feature.name(), feature.type(), feature.icon(),
                feature.getPriority(), new ArrayList<Day>(), feature.settings);
    }
}
