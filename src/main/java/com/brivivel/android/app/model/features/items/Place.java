package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.Followable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;

/**
 * A place of a map feature. It carries its own group; a place without one is in the
 * "uncategorized" group. featureId is filled in by the feature.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Place implements Followable, SearchableItem, GroupedItem, Parcelable {
    public String id;
    public String type;
    public String featureId;
    public String name;
    public String address;
    /**
     * Private so callers go through getGroupId and getPlaceGroup, which stand in the uncategorized
     * group for null.
     */
    @JsonProperty("group")
    private Group group;

    public Place() {
    }

    /**
     * Reads in the order writeToParcel writes; group comes last.
     */
    protected Place(Parcel in) {
        id = in.readString();
        type = in.readString();
        featureId = in.readString();
        name = in.readString();
        address = in.readString();
        // A null group was written as null and reads back as null, which keeps the place
        // uncategorized.
        group = in.readParcelable(Group.class.getClassLoader());
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * The uncategorized group's id when the place has no group.
     */
    @Override
    public String getGroupId() {
        return group != null ? group.id : Group.UNCATEGORIZED_ID;
    }

    public Group getPlaceGroup(Context context) {
        // Builds a new uncategorized group on each call; these compare equal, since equals checks
        // id and name.
        return group != null ? group : Group.uncategorized(context);
    }

    /**
     * Drawable of the place's map pin; every group uses the venue pin.
     */
    public int getGroupIcon(Context context) {
        return R.drawable.map_pin_venue;
    }

    @Override
    public List<String> getSearchableStrings() {
        // A missing name or address stays in the list as null.
        return Arrays.asList(name, address);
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
        dest.writeString(name);
        dest.writeString(address);
        dest.writeParcelable(group, flags);
    }

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
