/*
 * A schedule track read from JSON and parcelled as three strings in a fixed order. Its identity is
 * its id alone. Two tracks with the same id but different names or colors therefore count as equal
 * in sets, maps and contains checks.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A schedule track; color is a color string such as "#ff8800".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Track implements Parcelable {
    public String id;
    public String name;
    public String color;

    public Track() {
    }

    protected Track(Parcel in) {
        id = in.readString();
        name = in.readString();
        color = in.readString();
    }

    /**
     * Tracks are the same track when their ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Track)) return false;

        Track track = (Track) o;
        // Only ids are compared, and two tracks whose ids are both null are equal.
        return id != null ? id.equals(track.id) : track.id == null;
    }

    @Override
    public int hashCode() {
        // Uses the id alone, like equals, with a null id hashing to 0, so equal tracks always get
        // the same hash.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(color);
    }

    public static final Parcelable.Creator<Track> CREATOR = new Parcelable.Creator<Track>() {
        public Track createFromParcel(Parcel source) {
            return new Track(source);
        }

        public Track[] newArray(int size) {
            return new Track[size];
        }
    };
}
