/*
 * A sponsor read from JSON, exposed as a guide item and searchable by company and by
 * processedLevel, the level's name. It is parcelled in a fixed order: four strings, the logo
 * through Speaker's image helpers, then level and processedLevel. The reading constructor must
 * follow the same sequence.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.model.config.Image;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;
import java.util.List;

/**
 * A sponsor of a sponsors feature. level is the id of one of the feature's levels;
 * processedLevel, that level's name, and featureId are filled in by the feature.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Sponsor implements GuideItem, Followable, SearchableItem, Parcelable {
    public String id;
    public String type;
    public String featureId;
    public String company;
    public Image logo;
    public String level;
    public String processedLevel;

    public Sponsor() {
    }

    protected Sponsor(Parcel in) {
        id = in.readString();
        type = in.readString();
        featureId = in.readString();
        company = in.readString();
        // The logo sits between company and level. readImage must consume exactly what writeImage
        // wrote, or level and processedLevel would be read from the wrong bytes.
        logo = Speaker.readImage(in);
        level = in.readString();
        processedLevel = in.readString();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getFeatureId() {
        return featureId;
    }

    @Override
    public List<String> getSearchableStrings() {
        // Search uses processedLevel, the display name, rather than the level id. Until the
        // feature fills processedLevel in, that entry is null.
        return Arrays.asList(company, processedLevel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(featureId);
        dest.writeString(company);
        Speaker.writeImage(dest, logo);
        dest.writeString(level);
        dest.writeString(processedLevel);
    }

    public static final Parcelable.Creator<Sponsor> CREATOR = new Parcelable.Creator<Sponsor>() {
        public Sponsor createFromParcel(Parcel source) {
            return new Sponsor(source);
        }

        public Sponsor[] newArray(int size) {
            return new Sponsor[size];
        }
    };
}
