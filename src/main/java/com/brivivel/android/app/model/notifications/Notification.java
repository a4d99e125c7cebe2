package com.brivivel.android.app.model.notifications;

import com.brivivel.android.app.model.attendee.AbstractStory;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * An entry of the notification center. The JSON "type" tells the kind: "story" is an
 * {@link AbstractStory} about timeline content; any other type reads as a plain notification.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type",
        defaultImpl = Notification.class)
@JsonSubTypes(@JsonSubTypes.Type(value = AbstractStory.class, name = "story"))
public class Notification {
    /**
     * Every subtype inherits this id. A missing or unregistered type still parses, as a plain
     * Notification, through defaultImpl.
     */
    public String id;
}
