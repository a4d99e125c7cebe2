/*
 * Reuses SpeakersFeature for a "staff" config entry: the constructor hands everything to the
 * parent, which stamps each person with the feature id, and parcelling is inherited unchanged.
 */
package com.brivivel.android.app.model.features.guide.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Speaker;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The event's staff: a list of people shown, bookmarked and searched like speakers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StaffFeature extends SpeakersFeature {

    @JsonCreator
    public StaffFeature(@JsonProperty("id") String id,
                        @JsonProperty("rev") String rev,
                        @JsonProperty("name") String name,
                        @JsonProperty("type") String type,
                        @JsonProperty("icon") String icon,
                        @JsonProperty("priority") Integer priority,
                        @JsonProperty("items") List<Speaker> items) {
        super(id, rev, name, type, icon, priority, items);
    }

    /**
     * Reads nothing of its own; the parent reads the base fields and the list.
     */
    protected StaffFeature(Parcel in) {
        super(in);
    }

    /**
     * A CREATOR of its own lets a parcelled staff feature come back as this class; the parent's
     * CREATOR would build a SpeakersFeature.
     */
    public static final Parcelable.Creator<StaffFeature> CREATOR = new Parcelable.Creator<StaffFeature>() {
        public StaffFeature createFromParcel(Parcel source) {
            return new StaffFeature(source);
        }

        public StaffFeature[] newArray(int size) {
            return new StaffFeature[size];
        }
    };
}
