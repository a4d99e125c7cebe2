package com.brivivel.android.app.model.profile.tags;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An interest that attendees put on their badge and that the attendee search filters by.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BadgeTag {
    /**
     * Both fields stay null when the JSON leaves them out.
     */
    public String id;
    public String name;
}
