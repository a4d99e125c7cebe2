package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.R;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A named group of items: a group of a map's places or a level of a sponsors feature. Places
 * without a group belong to the "uncategorized" group.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Group implements Parcelable {

    /**
     * A config group with this id would share it with the places that have no group.
     */
    static final String UNCATEGORIZED_ID = "id_uncategorized";

    public String id;
    public String name;

    public Group() {
    }

    protected Group(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    /**
     * The group of places that have none, with the localized "Uncategorized" name.
     */
    public static Group uncategorized(Context context) {
        Group group = new Group();
        group.id = UNCATEGORIZED_ID;
        // Localized at call time; two calls with the same locale give groups that are equal.
        group.name = context.getString(R.string.uncategorized);
        return group;
    }

    /**
     * Groups are the same group when id and name are equal, so a group still matches itself after
     * a parcel round trip.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Group)) return false;

        Group group = (Group) o;
        // Two nulls count as equal, so a group with no id and no name equals another like it.
        return (id != null ? id.equals(group.id) : group.id == null)
                && (name != null ? name.equals(group.name) : group.name == null);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal groups hash alike.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the name, null when the group has none.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
        public Group createFromParcel(Parcel source) {
            return new Group(source);
        }

        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
}
