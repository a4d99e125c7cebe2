/*
 * Holds a speaker list parsed from config JSON or rebuilt from a Parcel; StaffFeature extends it
 * so staff use the same code. The parcel form is the base fields followed by the speaker list, and
 * speakers() and getBookmarkableItems() hand out the same list object.
 */
package com.brivivel.android.app.model.features.guide.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.features.items.Speaker;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A list of speakers; each speaker is given this feature's id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SpeakersFeature extends AbstractFeature implements BookmarkableFeature {

    private final List<Speaker> items;

    @JsonCreator
    public SpeakersFeature(@JsonProperty("id") String id,
                           @JsonProperty("rev") String rev,
                           @JsonProperty("name") String name,
                           @JsonProperty("type") String type,
                           @JsonProperty("icon") String icon,
                           @JsonProperty("priority") Integer priority,
                           @JsonProperty("items") List<Speaker> items) {
        super(id, rev, name, type, icon, priority);
        this.items = items;
        // A missing "items" property leaves the list null and skips stamping, so both getters may
        // return null.
        if (items != null) {
            for (Speaker speaker : items) {
                speaker.featureId = id;
            }
        }
    }

    protected SpeakersFeature(Parcel in) {
        super(in);
        // Read after super(in) to match writeToParcel; feature ids are not stamped on this path.
        items = in.createTypedArrayList(Speaker.CREATOR);
    }

    /**
     * May be null when the config lists no speakers.
     */
    public List<Speaker> speakers() {
        return items;
    }

    /**
     * Returns the stored list itself, so changes made through it also show in speakers().
     */
    @Override
    public List<Speaker> getBookmarkableItems() {
        return items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
    }

    public static final Parcelable.Creator<SpeakersFeature> CREATOR = new Parcelable.Creator<SpeakersFeature>() {
        public SpeakersFeature createFromParcel(Parcel source) {
            return new SpeakersFeature(source);
        }

        public SpeakersFeature[] newArray(int size) {
            return new SpeakersFeature[size];
        }
    };
}
