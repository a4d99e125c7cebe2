package com.brivivel.android.app.model.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Config of the application stage: the look of its home screen, and whether the whole application
 * is one single event.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppConfigDetails extends ConfigDetails {
    public Appearance appearance;

    /**
     * Annotated so Jackson fills the non-public field; missing in JSON it stays false, so the
     * application is not a single event.
     */
    @JsonProperty("singleEvent")
    boolean singleEvent;

    @Override
    public AppStageType getType() {
        // Must match the "application" name given in ConfigDetails.
        return AppStageType.application;
    }

    @Override
    public boolean isEventOrSingleEvent() {
        return singleEvent;
    }
}
