/*
 * An exhibitor read from JSON, exposed as a guide item through its id, type and feature id, and
 * searchable by company name and booth label. Its Parcel round trip writes five strings in a fixed
 * order and then the logo through Speaker's shared image helpers. The reading constructor must
 * mirror that order exactly.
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
 * An exhibitor (or company) of an exhibitors feature; booth is the booth's label as shown, and
 * featureId is filled in by the feature.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Exhibitor implements GuideItem, Followable, SearchableItem, Parcelable {
    public String id;
    public String type;
    public String featureId;
    public String company;
    public String booth;
    public Image logo;

    public Exhibitor() {
    }

    protected Exhibitor(Parcel in) {
        id = in.readString();
        type = in.readString();
        featureId = in.readString();
        company = in.readString();
        booth = in.readString();
        // readImage consumes the presence flag and optional urls that writeImage produced. The
        // logo is written last, so it must also be read last.
        logo = Speaker.readImage(in);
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
        // Arrays.asList keeps null entries, so a missing company or booth shows up as a null
        // element. The list is fixed-size.
        return Arrays.asList(company, booth);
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
        dest.writeString(booth);
        // This is the same helper pair that Speaker and Sponsor use, so changing its byte layout
        // changes the parcel format of all three types at once.
        Speaker.writeImage(dest, logo);
    }

    public static final Parcelable.Creator<Exhibitor> CREATOR = new Parcelable.Creator<Exhibitor>() {
        public Exhibitor createFromParcel(Parcel source) {
            return new Exhibitor(source);
        }

        public Exhibitor[] newArray(int size) {
            return new Exhibitor[size];
        }
    };
}
