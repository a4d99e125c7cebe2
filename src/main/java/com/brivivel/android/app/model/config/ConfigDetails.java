package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.features.base.Feature;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stage-specific part of an {@link AppStageConfig}. Its JSON "type" property picks the class:
 * "application" reads an {@link AppConfigDetails}, "event" an {@link EventConfigDetails}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type")
@JsonSubTypes({
        // Each name must equal what that subclass's getType returns: with EXISTING_PROPERTY,
        // writing takes "type" from getType.
        @JsonSubTypes.Type(value = AppConfigDetails.class, name = "application"),
        @JsonSubTypes.Type(value = EventConfigDetails.class, name = "event")
})
public abstract class ConfigDetails {

    public enum AppStageType {
        application, event
    }

    /**
     * The stage's custom features, in menu order.
     */
    public List<Feature> features = Collections.emptyList();

    // Written out as the "type" property, so it picks the class when the JSON is read back.
    public abstract AppStageType getType();

    /**
     * True when the stage shows an event's content: an event stage, or an application that is
     * itself a single event.
     */
    public abstract boolean isEventOrSingleEvent();

    /**
     * Returns the feature with this id, or null when the stage has none.
     */
    public Feature getFeatureById(String featureId) {
        // features starts as an immutable empty list, so with no "features" in the JSON nothing is
        // found; an explicit null in the JSON leaves it null and this loop throws.
        for (Feature feature : features) {
            // featureId must not be null; if ids repeat, the first feature in config order wins.
            if (featureId.equals(feature.id())) {
                return feature;
            }
        }
        return null;
    }

    /**
     * Returns the features of this class, in config order.
     */
    public <T extends Feature> List<T> getFeaturesByClass(Class<T> featureClass) {
        // Always a new list, empty when nothing matches; subclasses of featureClass count too.
        List<T> result = new ArrayList<>();
        for (Feature feature : features) {
            if (featureClass.isInstance(feature)) {
                result.add(featureClass.cast(feature));
            }
        }
        return result;
    }
}
