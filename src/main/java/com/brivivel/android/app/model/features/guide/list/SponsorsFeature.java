/*
 * Builds a sponsor list from config JSON or a Parcel. On the JSON path the constructor turns the
 * levels array into an id-to-name map, resolves each sponsor's level through it, and then drops
 * the levels. Only the sponsors are kept and parcelled, after the base fields.
 */
package com.brivivel.android.app.model.features.guide.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of sponsors. The config also lists the sponsorship levels; each sponsor is given this
 * feature's id and, as processedLevel, the name of its level (null when the level is unknown).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SponsorsFeature extends AbstractFeature implements BookmarkableFeature {

    private final List<Sponsor> items;

    @JsonCreator
    public SponsorsFeature(@JsonProperty("id") String id,
                           @JsonProperty("rev") String rev,
                           @JsonProperty("name") String name,
                           @JsonProperty("type") String type,
                           @JsonProperty("icon") String icon,
                           @JsonProperty("priority") Integer priority,
                           @JsonProperty("items") List<Sponsor> items,
                           @JsonProperty("levels") List<Group> levels) {
        super(id, rev, name, type, icon, priority);
        this.items = items;
        if (items != null) {
            // The map is built only when there are sponsors. With a level {id "g", name "Gold"}, a
            // sponsor whose level is "g" gets "Gold" and one whose level is "x" gets null; when
            // two levels share an id, the later one wins.
            Map<String, String> levelNames = new HashMap<>();
            // Without levels the map stays empty, so every sponsor's processedLevel becomes null.
            if (levels != null) {
                for (Group level : levels) {
                    levelNames.put(level.id, level.name);
                }
            }
            for (Sponsor sponsor : items) {
                sponsor.featureId = id;
                sponsor.processedLevel = levelNames.get(sponsor.level);
            }
        }
    }

    protected SponsorsFeature(Parcel in) {
        super(in);
        // Reads only the sponsors after the base fields, as writeToParcel writes them; levels and
        // the map are not rebuilt here.
        items = in.createTypedArrayList(Sponsor.CREATOR);
    }

    /**
     * May be null when the config lists no sponsors.
     */
    public List<Sponsor> sponsors() {
        return items;
    }

    /**
     * Returns the stored list itself, shared with sponsors().
     */
    @Override
    public List<Sponsor> getBookmarkableItems() {
        return items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
    }

    public static final Parcelable.Creator<SponsorsFeature> CREATOR = new Parcelable.Creator<SponsorsFeature>() {
        public SponsorsFeature createFromParcel(Parcel source) {
            return new SponsorsFeature(source);
        }

        public SponsorsFeature[] newArray(int size) {
            return new SponsorsFeature[size];
        }
    };
}
