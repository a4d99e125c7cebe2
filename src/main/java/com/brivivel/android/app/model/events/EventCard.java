/*
 * A read-only card that Jackson fills through field annotations. Each package-private field takes
 * the JSON property of the same name and is read back through a same-named accessor; ticketsUrl is
 * also public. Nothing is checked or converted here beyond Jackson's own mapping. Absent strings
 * and objects stay null, and absent numbers and flags stay 0 or false.
 */
package com.brivivel.android.app.model.events;

import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.model.features.base.Feature;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * What an event shows of itself before one enters it: name, dates, place, description, header
 * look and the features it puts forward. Dates are days (ISO "2024-05-31") and may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventCard {
    @JsonProperty("name")
    String name;
    @JsonProperty("venue")
    String venue;
    @JsonProperty("address")
    String address;
    @JsonProperty("about")
    String about;
    /**
     * Primitive doubles, so a card without coordinates reads 0 and 0 rather than null. Callers
     * cannot tell a missing position from one at 0,0.
     */
    @JsonProperty("lat")
    double lat;
    @JsonProperty("lng")
    double lng;
    @JsonProperty("startDate")
    org.threeten.bp.LocalDate startDate;
    @JsonProperty("endDate")
    org.threeten.bp.LocalDate endDate;
    @JsonProperty("header")
    Appearance.HeaderType header;
    @JsonProperty("banner")
    Image banner;
    @JsonProperty("icon")
    Image icon;
    /**
     * Null, not empty, when the property is absent, unlike ConfigDetails.features, which starts as
     * an empty list.
     */
    @JsonProperty("featuredFeatures")
    List<Feature> featuredFeatures;
    @JsonProperty("featured")
    boolean featured;
    @JsonProperty("hasCustomTicketing")
    boolean hasCustomTicketing;
    @JsonProperty("buttonTitle")
    String buttonTitle;
    @JsonProperty("ticketsUrl")
    public String ticketsUrl;

    public String name() {
        return name;
    }

    public String venue() {
        return venue;
    }

    public String address() {
        return address;
    }

    public String about() {
        return about;
    }

    public double lat() {
        return lat;
    }

    public double lng() {
        return lng;
    }

    public org.threeten.bp.LocalDate startDate() {
        return startDate;
    }

    public org.threeten.bp.LocalDate endDate() {
        return endDate;
    }

    public Appearance.HeaderType header() {
        return header;
    }

    public Image banner() {
        return banner;
    }

    public Image icon() {
        return icon;
    }

    public List<Feature> featuredFeatures() {
        return featuredFeatures;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean hasCustomTicketing() {
        return hasCustomTicketing;
    }

    /**
     * Text of the buy-tickets button.
     */
    public String buttonTitle() {
        return buttonTitle;
    }
}
