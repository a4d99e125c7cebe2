/*
 * Holds the About feature, whose sections come from the config's "items" array. It exposes them
 * through HasItems and does not implement BookmarkableFeature, unlike the speaker and exhibitor
 * lists.
 */
package com.brivivel.android.app.model.features.guide.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.features.items.AboutSection;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The About pages of an app or event, one per section.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AboutFeature extends AbstractFeature implements HasItems<AboutSection> {

    private final List<AboutSection> items;

    @JsonCreator
    public AboutFeature(@JsonProperty("id") String id,
                        @JsonProperty("rev") String rev,
                        @JsonProperty("name") String name,
                        @JsonProperty("type") String type,
                        @JsonProperty("icon") String icon,
                        @JsonProperty("priority") Integer priority,
                        @JsonProperty("items") List<AboutSection> items) {
        super(id, rev, name, type, icon, priority);
        // Unlike the people and exhibitor lists, sections are not given the feature id; the list
        // is kept as Jackson built it.
        this.items = items;
    }

    protected AboutFeature(Parcel in) {
        super(in);
        // Reads the sections after the base fields, matching writeToParcel; a null list
        // round-trips as null.
        items = in.createTypedArrayList(AboutSection.CREATOR);
    }

    /**
     * May be null when the config has no sections.
     */
    @Override
    public List<AboutSection> getItems() {
        return items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
    }

    /**
     * Used by Android to rebuild the feature from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<AboutFeature> CREATOR = new Parcelable.Creator<AboutFeature>() {
        public AboutFeature createFromParcel(Parcel source) {
            return new AboutFeature(source);
        }

        public AboutFeature[] newArray(int size) {
            return new AboutFeature[size];
        }
    };
}
