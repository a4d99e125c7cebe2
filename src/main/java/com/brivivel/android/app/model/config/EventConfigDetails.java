package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.events.EventCard;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Config of an event stage, described by the event's card.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventConfigDetails extends ConfigDetails {
    /**
     * null when the JSON has no card.
     */
    public EventCard card;

    @Override
    public AppStageType getType() {
        return AppStageType.event;
    }

    @Override
    public boolean isEventOrSingleEvent() {
        // Always true, unlike AppConfigDetails, which reads singleEvent.
        return true;
    }
}
