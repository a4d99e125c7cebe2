package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One row of the leaderboard: the attendee's display fields, place and points. name is the full
 * display name; icon is the avatar URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LeaderboardAttendee implements Identifiable {
    public String id;
    public String firstName;
    public String lastName;
    /**
     * name is not carried over by toFullAttendee; only the separate first and last names are.
     */
    public String name;
    public String company;
    public String position;
    public String icon;
    /**
     * Stays 0 when the JSON lacks it, as do score and other int fields.
     */
    public int leaderboardPosition;
    public int score;

    @Override
    public String getId() {
        return id;
    }

    /**
     * An attendee carrying the same id and badge fields, so the row can be followed like any
     * other attendee.
     */
    public Attendee toFullAttendee() {
        BadgeAttributes attrs = new BadgeAttributes();
        // BadgeAttributes holds the first name in its name field, not the full display name.
        attrs.name = firstName;
        attrs.lastName = lastName;
        attrs.company = company;
        attrs.position = position;
        attrs.icon = icon;

        Badge badge = new Badge();
        badge.id = id;
        badge.attrs = attrs;

        // Only id and badge are set here; place and score are left behind.
        Attendee attendee = new Attendee();
        attendee.id = id;
        attendee.badge = badge;
        return attendee;
    }
}
