package com.brivivel.android.app.model.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer to a search for a hidden event by its code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FindEventResponse {
    /**
     * Annotated so Jackson fills the non-public field; false when missing.
     */
    @JsonProperty("eventFound")
    boolean eventFound;
    public Event event;

    public boolean eventFound() {
        return eventFound;
    }
}
