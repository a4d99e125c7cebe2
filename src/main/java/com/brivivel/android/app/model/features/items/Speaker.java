/*
 * A speaker read from JSON, exposed as a guide item and searchable by name, position and company.
 * The class also holds the package-level writeImage and readImage pair, which Exhibitor and
 * Sponsor reuse for their logos. That pair writes a presence byte before each optional part, so
 * the reader knows whether strings follow.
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
 * A speaker (or staff member) of a speakers feature; featureId is filled in by that feature.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Speaker implements GuideItem, Followable, SearchableItem, Parcelable {
    public String id;
    public String type;
    public String featureId;
    public String firstName;
    public String lastName;
    public String position;
    public String company;
    public Image photo;
    /**
     * Ids of the sessions this speaker takes part in.
     */
    public List<String> scheduleSessions;
    public String description;
    public List<FileItem> files;

    public Speaker() {
    }

    /**
     * The read order mirrors writeToParcel. The photo sits between company and scheduleSessions on
     * both sides, so moving it in one place breaks every later field.
     */
    protected Speaker(Parcel in) {
        id = in.readString();
        type = in.readString();
        featureId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        position = in.readString();
        company = in.readString();
        photo = readImage(in);
        // A list that writeStringList wrote as null comes back as null here.
        scheduleSessions = in.createStringArrayList();
        description = in.readString();
        files = in.createTypedArrayList(FileItem.CREATOR);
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
        // Search covers the first name, last name, position and company, but not the description.
        // Null fields remain as null elements in the list.
        return Arrays.asList(firstName, lastName, position, company);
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
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(position);
        dest.writeString(company);
        writeImage(dest, photo);
        dest.writeStringList(scheduleSessions);
        dest.writeString(description);
        dest.writeTypedList(files);
    }

    /**
     * Writes an image's urls; shared by the items that carry an image (speaker photo, sponsor and
     * exhibitor logo).
     */
    static void writeImage(Parcel dest, Image image) {
        // Writes 1 when an image follows and 0 for a null image. readImage checks this byte before
        // reading any string.
        dest.writeByte((byte) (image != null ? 1 : 0));
        if (image != null) {
            dest.writeString(image.url);
            // A second flag marks the optional origin. For example, an image with a url but no
            // origin is written as 1, the url, then 0.
            dest.writeByte((byte) (image.origin != null ? 1 : 0));
            if (image.origin != null) {
                dest.writeString(image.origin.cropUrl);
            }
        }
    }

    static Image readImage(Parcel in) {
        // A zero byte means writeImage saw a null image, so nothing more belongs to it. Any
        // nonzero byte is taken to mean that an image follows.
        if (in.readByte() == 0) {
            return null;
        }
        Image image = new Image();
        image.url = in.readString();
        if (in.readByte() != 0) {
            // An Origin is created only when its flag was set. Otherwise image.origin stays null,
            // just as it was when written.
            image.origin = new Image.Origin();
            image.origin.cropUrl = in.readString();
        }
        return image;
    }

    public static final Parcelable.Creator<Speaker> CREATOR = new Parcelable.Creator<Speaker>() {
        public Speaker createFromParcel(Parcel source) {
            return new Speaker(source);
        }

        public Speaker[] newArray(int size) {
            return new Speaker[size];
        }
    };
}
