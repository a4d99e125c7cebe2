package com.brivivel.android.app.model.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The events of the app stage. featuredOrder lists the ids of featured events in display order;
 * hasHidden tells that some events are reachable only by their code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventsListResponse {
    /**
     * Any of these may be null when the JSON lacks them.
     */
    public List<Event> items;
    public boolean hasHidden;
    /**
     * Holds ids matched against Event.getId of the items.
     */
    public List<String> featuredOrder;
}
