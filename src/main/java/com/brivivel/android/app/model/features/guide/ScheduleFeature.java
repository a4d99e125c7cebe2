/*
 * Builds a schedule feature from config JSON or from a Parcel. The JSON constructor orders days
 * and their sessions in place and copies the settings' time zone and personalized flag onto each
 * session, so session code needs no link back to the feature. The Parcel path only reads back what
 * was written, without sorting or stamping again. getBookmarkableItems flattens all days into one
 * list, which hasMultiTracks scans for distinct track ids.
 */
package com.brivivel.android.app.model.features.guide;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Track;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A schedule: its days, each with its sessions. Days are kept in date order and sessions in
 * start-time order; every session is given this feature's id, time zone id and personalized flag.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScheduleFeature extends AbstractFeature implements BookmarkableFeature {

    /**
     * Orders sessions by start time, then by end time.
     */
    public static final Comparator<Session> SESSION_TIME_SORT_COMPARATOR = (first, second) -> {
        // Two sessions starting at the same time are ordered by end time, so the shorter one comes
        // first; a session starting earlier comes first whatever its end.
        int result = first.startTime.compareTo(second.startTime);
        return result != 0 ? result : first.endTime.compareTo(second.endTime);
    };

    public final List<Day> days;
    public final Settings settings;

    @JsonCreator
    public ScheduleFeature(@JsonProperty("id") String id,
                           @JsonProperty("rev") String rev,
                           @JsonProperty("name") String name,
                           @JsonProperty("type") String type,
                           @JsonProperty("icon") String icon,
                           @JsonProperty("priority") Integer priority,
                           @JsonProperty("days") List<Day> days,
                           @JsonProperty("settings") Settings settings) {
        super(id, rev, name, type, icon, priority);
        this.days = days;
        this.settings = settings;
        if (days != null) {
            // Without settings, sessions get a null zone id and personalized false, matching what
            // isPersonalized returns.
            String zoneId = settings != null ? settings.timeZone : null;
            boolean personalized = settings != null && settings.personalized;
            // Sorts the list Jackson handed in, so the days field itself is reordered; days
            // compare by their date field.
            Collections.sort(days, (first, second) -> first.date.compareTo(second.date));
            for (Day day : days) {
                // A day with no sessions stays in the list but is skipped here, and contributes
                // nothing to getBookmarkableItems.
                if (day.sessions == null) {
                    continue;
                }
                Collections.sort(day.sessions, SESSION_TIME_SORT_COMPARATOR);
                for (Session session : day.sessions) {
                    session.featureId = id;
                    session.zoneId = zoneId;
                    session.personalized = personalized;
                }
            }
        }
    }

    /**
     * Reads the days, then the settings, matching the write order in writeToParcel; a null
     * settings written with writeParcelable comes back null.
     */
    protected ScheduleFeature(Parcel in) {
        super(in);
        days = in.createTypedArrayList(Day.CREATOR);
        settings = in.readParcelable(Settings.class.getClassLoader());
    }

    /**
     * In a personalized schedule sessions get reminders instead of favorites.
     */
    public boolean isPersonalized() {
        return settings != null && settings.personalized;
    }

    /**
     * True when the sessions use more than one track, so track colors tell them apart.
     */
    public boolean hasMultiTracks() {
        // The set counts each track id once, so two sessions in the same track still count as one.
        // Tracks {a} and {a, b} give 2 and true, all sessions in track a give 1 and false, and no
        // tracks at all give 0 and false.
        Set<String> trackIds = new HashSet<>();
        for (Session session : getBookmarkableItems()) {
            if (session.tracks != null) {
                for (Track track : session.tracks) {
                    trackIds.add(track.id);
                }
            }
        }
        return trackIds.size() > 1;
    }

    /**
     * The sessions of all days.
     */
    @Override
    public List<Session> getBookmarkableItems() {
        // Builds a new list on every call, so changing it does not change the days, though the
        // sessions in it are the same objects; with null days the list is empty.
        List<Session> sessions = new ArrayList<>();
        if (days != null) {
            for (Day day : days) {
                if (day.sessions != null) {
                    sessions.addAll(day.sessions);
                }
            }
        }
        return sessions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(days);
        dest.writeParcelable(settings, flags);
    }

    public static final Parcelable.Creator<ScheduleFeature> CREATOR = new Parcelable.Creator<ScheduleFeature>() {
        public ScheduleFeature createFromParcel(Parcel source) {
            return new ScheduleFeature(source);
        }

        public ScheduleFeature[] newArray(int size) {
            return new ScheduleFeature[size];
        }
    };

    /**
     * timeZone is a time zone id such as "America/New_York".
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Settings implements Parcelable {
        public String timeZone;
        public boolean personalized;

        public Settings() {
        }

        protected Settings(Parcel in) {
            timeZone = in.readString();
            // personalized travels as one byte, 1 for true and 0 for false, and any non-zero byte
            // reads back as true.
            personalized = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(timeZone);
            dest.writeByte((byte) (personalized ? 1 : 0));
        }

        public static final Parcelable.Creator<Settings> CREATOR = new Parcelable.Creator<Settings>() {
            public Settings createFromParcel(Parcel source) {
                return new Settings(source);
            }

            public Settings[] newArray(int size) {
                return new Settings[size];
            }
        };
    }
}
