/*
 * Holds a profile badge in public fields and makes it Parcelable, handing the field reading and
 * writing to the BadgeParcelablePlease helper. Equality and hashing use the same four fields
 * (objectiveType, rev, id and attrs), so equal badges hash alike. The settings map takes part in
 * neither, so two badges that differ only in settings are equal.
 */
package com.brivivel.android.app.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class Badge implements Parcelable {
    public String objectiveType;
    public String rev;
    public String id;
    public BadgeAttributes attrs;
    public Map<String, Boolean> settings;

    @Override
    public String toString() {
        // The text is that of attrs alone, so attrs must be set before the badge is printed.
        return attrs.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Badge)) return false;

        Badge badge = (Badge) o;

        // Each clause treats two nulls as equal and a null against a non-null as unequal, and
        // otherwise compares with equals.
        return !(attrs != null ? !attrs.equals(badge.attrs) : badge.attrs != null)
                && !(id != null ? !id.equals(badge.id) : badge.id != null)
                && !(objectiveType != null ? !objectiveType.equals(badge.objectiveType)
                        : badge.objectiveType != null)
                && !(rev != null ? !rev.equals(badge.rev) : badge.rev != null);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination, in which a null field contributes 0.
        int result = objectiveType != null ? objectiveType.hashCode() : 0;
        result = 31 * result + (rev != null ? rev.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (attrs != null ? attrs.hashCode() : 0);
        return result;
    }

    public static final Parcelable.Creator<Badge> CREATOR = new Parcelable.Creator<Badge>() {
        public Badge createFromParcel(Parcel source) {
            // The badge starts empty and the helper fills its fields, reading them in the order
            // writeToParcel wrote them, as Parcel requires.
            Badge target = new Badge();
            BadgeParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Badge[] newArray(int size) {
            return new Badge[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parceled data carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BadgeParcelablePlease.writeToParcel(this, dest, flags);
    }
}
