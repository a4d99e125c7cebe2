package com.brivivel.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of {@link Hidden}: status is written as an int, and each nullable string is
 * preceded by an int that is 1 when the value is null.
 */
final class AutoValue_Hidden extends $$AutoValue_Hidden {

    /**
     * Parcel has no field names. Fields and null markers must be read in exactly the order
     * writeToParcel writes them, so a new field must be added to both sides at the same place.
     */
    public static final Parcelable.Creator<AutoValue_Hidden> CREATOR = new Parcelable.Creator<AutoValue_Hidden>() {
        @Override
        public AutoValue_Hidden createFromParcel(Parcel in) {
            // Reads in the order writeToParcel wrote.
            return new AutoValue_Hidden(
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null
            );
        }

        @Override
        public AutoValue_Hidden[] newArray(int size) {
            return new AutoValue_Hidden[size];
        }
    };

    AutoValue_Hidden(boolean status, String reason, String by) {
        super(status, reason, by);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only 1 reads back as true.
        dest.writeInt(status() ? 1 : 0);
        if (reason() == null) {
            // Marker 1 means null with no string following. Marker 0 means a string follows.
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(reason());
        }
        if (by() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(by());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
