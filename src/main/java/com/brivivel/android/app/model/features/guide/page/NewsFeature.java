/*
 * Holds a news feature with only the base fields, parsed from config JSON or rebuilt from a
 * Parcel. It adds no data, so it neither overrides writeToParcel nor reads anything past
 * super(in).
 */
package com.brivivel.android.app.model.features.guide.page;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The news feature; its articles are not part of the config.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewsFeature extends AbstractFeature {

    @JsonCreator
    public NewsFeature(@JsonProperty("id") String id,
                       @JsonProperty("rev") String rev,
                       @JsonProperty("name") String name,
                       @JsonProperty("type") String type,
                       @JsonProperty("icon") String icon,
                       @JsonProperty("priority") Integer priority) {
        // Any extra properties in the JSON entry are dropped by ignoreUnknown, so only the base
        // fields survive.
        super(id, rev, name, type, icon, priority);
    }

    protected NewsFeature(Parcel in) {
        super(in);
    }

    /**
     * Lets Android rebuild the feature from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<NewsFeature> CREATOR = new Parcelable.Creator<NewsFeature>() {
        public NewsFeature createFromParcel(Parcel source) {
            return new NewsFeature(source);
        }

        public NewsFeature[] newArray(int size) {
            return new NewsFeature[size];
        }
    };
}
