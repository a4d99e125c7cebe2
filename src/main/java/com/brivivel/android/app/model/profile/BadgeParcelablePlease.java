package com.brivivel.android.app.model.profile;

import android.os.Parcel;

/**
 * Writes and reads the fields of a {@link Badge} in declaration order.
 */
public class BadgeParcelablePlease {

    /**
     * readFromParcel reads these back in the same order; the two must change together.
     */
    public static void writeToParcel(Badge source, Parcel parcel, int flags) {
        parcel.writeString(source.objectiveType);
        parcel.writeString(source.rev);
        parcel.writeString(source.id);
        parcel.writeParcelable(source.attrs, flags);
        // writeMap marks a null map, which readHashMap gives back as null
        parcel.writeMap(source.settings);
    }

    @SuppressWarnings("unchecked")
    public static void readFromParcel(Badge target, Parcel parcel) {
        target.objectiveType = parcel.readString();
        target.rev = parcel.readString();
        target.id = parcel.readString();
        // A null attrs was written as null and reads back as null.
        target.attrs = parcel.readParcelable(BadgeAttributes.class.getClassLoader());
        // The loader matters only for Parcelable values; Boolean and String values read without
        // it.
        target.settings = parcel.readHashMap(Boolean.class.getClassLoader());
    }
}
