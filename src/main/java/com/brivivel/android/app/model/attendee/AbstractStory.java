package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A notification about timeline content of an event, e.g. a post that mentions the user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AbstractStory extends Notification {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class StoryEntry {
        /**
         * null when the entry has no target.
         */
        public AbstractTimeLineContentEntry target;
    }

    /**
     * null when the notification has no event field.
     */
    @JsonProperty("event")
    String event;
    public StoryEntry entry;

    /**
     * The id of the event whose timeline holds the story's content.
     */
    public String getEvent() {
        return event;
    }
}
