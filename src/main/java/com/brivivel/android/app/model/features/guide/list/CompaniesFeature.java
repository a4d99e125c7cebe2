/*
 * Reuses ExhibitorsFeature for a "companies" config entry: the constructor passes everything to
 * the parent, which stamps each company with the feature id, and parcelling is inherited.
 */
package com.brivivel.android.app.model.features.guide.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Exhibitor;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A list of companies, shown, bookmarked and searched like exhibitors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompaniesFeature extends ExhibitorsFeature {

    @JsonCreator
    public CompaniesFeature(@JsonProperty("id") String id,
                            @JsonProperty("rev") String rev,
                            @JsonProperty("name") String name,
                            @JsonProperty("type") String type,
                            @JsonProperty("icon") String icon,
                            @JsonProperty("priority") Integer priority,
                            @JsonProperty("items") List<Exhibitor> items) {
        super(id, rev, name, type, icon, priority, items);
    }

    /**
     * Reads nothing of its own; the parent reads the base fields and the companies list.
     */
    protected CompaniesFeature(Parcel in) {
        super(in);
    }

    /**
     * A CREATOR of its own lets a parcelled companies feature come back as this class; the
     * parent's CREATOR would build an ExhibitorsFeature.
     */
    public static final Parcelable.Creator<CompaniesFeature> CREATOR = new Parcelable.Creator<CompaniesFeature>() {
        public CompaniesFeature createFromParcel(Parcel source) {
            return new CompaniesFeature(source);
        }

        public CompaniesFeature[] newArray(int size) {
            return new CompaniesFeature[size];
        }
    };
}
