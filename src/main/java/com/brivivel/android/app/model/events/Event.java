package com.brivivel.android.app.model.events;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.attendee.Attendee;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An event of the app stage as listed for the current user: its card, whether the user may enter
 * it, and the user's attendee in it (null when the user never joined).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Event implements Identifiable {
    /**
     * Annotated so Jackson fills these non-public fields.
     */
    @JsonProperty("id")
    String id;
    @JsonProperty("card")
    EventCard card;
    @JsonProperty("access")
    boolean access;
    @JsonProperty("attendee")
    Attendee attendee;

    public String id() {
        return id;
    }

    @Override
    public String getId() {
        return id;
    }

    public EventCard card() {
        return card;
    }

    public boolean access() {
        return access;
    }

    public Attendee attendee() {
        return attendee;
    }

    /**
     * True when the user has an attendee in this event and is checked in with it.
     */
    public boolean checkedIn() {
        // A missing attendee gives false rather than a NullPointerException.
        return attendee != null && attendee.checkedIn;
    }
}
