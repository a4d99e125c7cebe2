/*
 * Defines what every stage-config feature exposes (id, name, type and icon) and makes it
 * Parcelable and HasPriority, so it can be passed between Android components and ranked. Jackson
 * reads the existing "type" property to pick the concrete class listed below. Because visible is
 * true, that same value still reaches each class's type constructor argument.
 */
package com.brivivel.android.app.model.features.base;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.WebViewFeature;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.guide.list.CompaniesFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.guide.list.StaffFeature;
import com.brivivel.android.app.model.features.guide.page.NewsFeature;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * One entry of a stage config's feature list. The JSON "type" property picks the class; the
 * local features (home, timeline, ...) are never read from JSON.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type", visible = true)
@JsonSubTypes({
        // Each name must match a "type" value in the config exactly; the map type is "maps".
        // CompaniesFeature and StaffFeature need their own entries even though they extend other
        // listed classes, because Jackson picks the class by name alone. By default Jackson
        // rejects a type name that is not listed.
        @JsonSubTypes.Type(value = ScheduleFeature.class, name = "schedule"),
        @JsonSubTypes.Type(value = SpeakersFeature.class, name = "speakers"),
        @JsonSubTypes.Type(value = StaffFeature.class, name = "staff"),
        @JsonSubTypes.Type(value = SponsorsFeature.class, name = "sponsors"),
        @JsonSubTypes.Type(value = ExhibitorsFeature.class, name = "exhibitors"),
        @JsonSubTypes.Type(value = CompaniesFeature.class, name = "companies"),
        @JsonSubTypes.Type(value = AboutFeature.class, name = "about"),
        @JsonSubTypes.Type(value = MapFeature.class, name = "maps"),
        @JsonSubTypes.Type(value = NewsFeature.class, name = "news"),
        @JsonSubTypes.Type(value = WebViewFeature.class, name = "webview")
})
public interface Feature extends Parcelable, HasPriority {
    String id();

    String name();

    String type();

    String icon();
}
