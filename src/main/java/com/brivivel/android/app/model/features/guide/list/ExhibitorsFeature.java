/*
 * Holds an exhibitor list parsed from config JSON or rebuilt from a Parcel, whose parcel form is
 * the base fields followed by the list. exhibitors() and getBookmarkableItems() return the same
 * list object, and CompaniesFeature extends this class to reuse all of it.
 */
package com.brivivel.android.app.model.features.guide.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A list of exhibitors; each exhibitor is given this feature's id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExhibitorsFeature extends AbstractFeature implements BookmarkableFeature {

    private final List<Exhibitor> items;

    @JsonCreator
    public ExhibitorsFeature(@JsonProperty("id") String id,
                             @JsonProperty("rev") String rev,
                             @JsonProperty("name") String name,
                             @JsonProperty("type") String type,
                             @JsonProperty("icon") String icon,
                             @JsonProperty("priority") Integer priority,
                             @JsonProperty("items") List<Exhibitor> items) {
        super(id, rev, name, type, icon, priority);
        this.items = items;
        // A missing "items" property leaves the list null and skips stamping, so both getters may
        // return null.
        if (items != null) {
            for (Exhibitor exhibitor : items) {
                exhibitor.featureId = id;
            }
        }
    }

    protected ExhibitorsFeature(Parcel in) {
        super(in);
        // Must follow super(in) so the read order matches writeToParcel; the feature ids are not
        // set again on this path.
        items = in.createTypedArrayList(Exhibitor.CREATOR);
    }

    /**
     * May be null when the config lists no exhibitors.
     */
    public List<Exhibitor> exhibitors() {
        return items;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in exhibitors()
     * too.
     */
    @Override
    public List<Exhibitor> getBookmarkableItems() {
        return items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
    }

    public static final Parcelable.Creator<ExhibitorsFeature> CREATOR = new Parcelable.Creator<ExhibitorsFeature>() {
        public ExhibitorsFeature createFromParcel(Parcel source) {
            return new ExhibitorsFeature(source);
        }

        public ExhibitorsFeature[] newArray(int size) {
            return new ExhibitorsFeature[size];
        }
    };
}
