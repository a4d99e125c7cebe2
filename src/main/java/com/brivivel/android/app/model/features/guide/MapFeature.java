/*
 * Builds a map feature either from config JSON, through the @JsonCreator constructor, or from a
 * Parcel, through the protected constructor and CREATOR. Only the JSON path stamps places and
 * booths; the Parcel path reads back whatever those objects wrote of themselves. Its bookmarkable
 * items are the places, so groups and booths are not offered as bookmarkable.
 */
package com.brivivel.android.app.model.features.guide;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.features.items.Booth;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Place;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import rx.functions.Func2;

/**
 * A map: its places, the groups they are filed under and the booths where guide items can be
 * found. Places and booths are given this feature's id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MapFeature extends AbstractFeature implements BookmarkableFeature {

    /**
     * Orders groups by name, ignoring case, with the "uncategorized" group last.
     */
    public static final Func2<Group, Group, Integer> GROUPS_SORT_FUNC = (first, second) -> {
        // A group whose id is "id_uncategorized" sorts after every other group: comparing it as
        // first with "Alpha" returns 1, and as second returns -1.
        boolean firstUncategorized = "id_uncategorized".equals(first.id);
        boolean secondUncategorized = "id_uncategorized".equals(second.id);
        if (firstUncategorized != secondUncategorized) {
            return firstUncategorized ? 1 : -1;
        }
        // A null name compares as the empty string, so unnamed groups come first among the named
        // ones; "beta" against "Alpha" gives a positive result, putting Alpha first.
        String firstName = first.name != null ? first.name : "";
        String secondName = second.name != null ? second.name : "";
        return firstName.compareToIgnoreCase(secondName);
    };

    public final List<Place> places;
    public final List<Group> groups;
    public final List<Booth> booths;

    @JsonCreator
    public MapFeature(@JsonProperty("id") String id,
                      @JsonProperty("rev") String rev,
                      @JsonProperty("name") String name,
                      @JsonProperty("type") String type,
                      @JsonProperty("icon") String icon,
                      @JsonProperty("priority") Integer priority,
                      @JsonProperty("places") List<Place> places,
                      @JsonProperty("groups") List<Group> groups,
                      @JsonProperty("booths") List<Booth> booths) {
        super(id, rev, name, type, icon, priority);
        this.places = places;
        this.groups = groups;
        this.booths = booths;
        // A missing "places" or "booths" property arrives as null and is kept as null, so callers,
        // getBookmarkableItems included, may see null.
        if (places != null) {
            for (Place place : places) {
                place.featureId = id;
            }
        }
        if (booths != null) {
            for (Booth booth : booths) {
                booth.featureId = id;
            }
        }
    }

    /**
     * Must read the lists in the order writeToParcel wrote them, after the base fields; a null
     * list written as a typed list comes back null.
     */
    protected MapFeature(Parcel in) {
        super(in);
        places = in.createTypedArrayList(Place.CREATOR);
        groups = in.createTypedArrayList(Group.CREATOR);
        booths = in.createTypedArrayList(Booth.CREATOR);
    }

    @Override
    public List<Place> getBookmarkableItems() {
        return places;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(places);
        dest.writeTypedList(groups);
        dest.writeTypedList(booths);
    }

    public static final Parcelable.Creator<MapFeature> CREATOR = new Parcelable.Creator<MapFeature>() {
        public MapFeature createFromParcel(Parcel source) {
            return new MapFeature(source);
        }

        public MapFeature[] newArray(int size) {
            return new MapFeature[size];
        }
    };
}
