package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import java.io.IOException;

/**
 * An event's card (ContentTypes.EVENT_CARD). A listed event is looked up by its id; a hidden
 * event, found by its code, is not listed, so it travels in the params together with that code.
 */
public class EventCardParams extends BaseFragmentParams {

    private final String eventId;
    private final Event event;
    private final String eventCode;

    private EventCardParams(String eventId, Event event, String eventCode) {
        // On the back stack, so Back returns to the screen that opened the card.
        super(true);
        this.eventId = eventId;
        this.event = event;
        this.eventCode = eventCode;
    }

    private EventCardParams(Parcel in) {
        super(in);
        this.eventId = in.readString();
        // Read in the order written: flag, id, event JSON, code.
        this.event = readEvent(in.readString());
        this.eventCode = in.readString();
    }

    public static EventCardParams forSimpleEvent(String eventId) {
        return new EventCardParams(eventId, null, null);
    }

    public static EventCardParams forHiddenEvent(Event event, String eventCode) {
        // The id comes from the event, so eventId() works for both kinds of card.
        return new EventCardParams(event.id(), event, eventCode);
    }

    public String eventId() {
        return eventId;
    }

    /**
     * The hidden event found by its code, or null for a listed event.
     */
    public Event event() {
        return event;
    }

    /**
     * The code the hidden event was found by, or null for a listed event.
     */
    public String eventCode() {
        return eventCode;
    }

    public boolean isHidden() {
        // Only forHiddenEvent sets event, so a non-null event alone marks a hidden one.
        return event != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(eventId);
        dest.writeString(writeEvent(event));
        dest.writeString(eventCode);
    }

    // Event is a JSON model, not a Parcelable: it is parcelled as its JSON.
    private static String writeEvent(Event event) {
        if (event == null) {
            // A listed event parcels as a null string, which readEvent turns back into null.
            return null;
        }
        try {
            // readEvent reads it back with the same mapper, so the JSON round-trips with the same
            // settings.
            return RpcApi.objectMapper().writeValueAsString(event);
        } catch (IOException e) {
            // A failed write stops the parcelling rather than losing the event silently.
            throw new IllegalStateException("can not write event " + event.id(), e);
        }
    }

    private static Event readEvent(String json) {
        if (json == null) {
            return null;
        }
        try {
            return RpcApi.objectMapper().readValue(json, Event.class);
        } catch (IOException e) {
            // JSON that no longer maps to Event stops the restore here.
            throw new IllegalStateException("can not read event", e);
        }
    }

    public static final Creator<EventCardParams> CREATOR = new Creator<EventCardParams>() {
        @Override
        public EventCardParams createFromParcel(Parcel source) {
            return new EventCardParams(source);
        }

        @Override
        public EventCardParams[] newArray(int size) {
            return new EventCardParams[size];
        }
    };
}
