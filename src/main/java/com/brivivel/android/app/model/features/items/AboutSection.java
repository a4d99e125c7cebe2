/*
 * Holds one About section read from JSON, skipping unknown properties, and passes it between
 * Android components as a Parcel. The Parcel constructor reads fields in the same order that
 * writeToParcel writes them. getPriority exposes the ordering value. getSearchableStrings exposes
 * the title alone to search.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.HasPriority;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Collections;
import java.util.List;

/**
 * One section of an About feature; content is HTML.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AboutSection implements SearchableItem, HasPriority, Parcelable {
    public String id;
    public String type;
    public String title;
    public String content;
    public int priority;

    public AboutSection() {
    }

    /**
     * Reads id, type, title, content and then priority, which is exactly the order writeToParcel
     * writes them. Reordering either side alone shifts every value that follows and puts the int
     * read on the wrong bytes.
     */
    protected AboutSection(Parcel in) {
        id = in.readString();
        type = in.readString();
        title = in.readString();
        content = in.readString();
        priority = in.readInt();
    }

    /**
     * Only the title is searched: the HTML content would match on its markup.
     */
    @Override
    public List<String> getSearchableStrings() {
        // The list is fixed-size and immutable. A null title still gives a one-element list
        // holding null, so search code sees one entry either way.
        return Collections.singletonList(title);
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(priority);
    }

    public static final Parcelable.Creator<AboutSection> CREATOR = new Parcelable.Creator<AboutSection>() {
        public AboutSection createFromParcel(Parcel source) {
            return new AboutSection(source);
        }

        public AboutSection[] newArray(int size) {
            return new AboutSection[size];
        }
    };
}
