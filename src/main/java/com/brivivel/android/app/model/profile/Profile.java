package com.brivivel.android.app.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * The user's account: its badge, string settings (e.g. "disable_messaging") and the linked social
 * logins by network (the e-mail login is under "brivivel").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Profile implements Parcelable {
    public String id;
    public Badge badge;
    public Map<String, String> settings;
    public Map<String, String> social;
    public boolean isVerified;

    /**
     * Set for a profile that the organizer created in advance for an attendee.
     */
    @JsonProperty("precreated")
    boolean precreated;

    public boolean isPrecreated() {
        return precreated;
    }

    /**
     * A profile is complete once its badge carries a first and a last name.
     */
    @JsonIgnore
    public boolean isComplete() {
        return badge != null
                && badge.attrs != null
                && !isEmpty(badge.attrs.name)
                && !isEmpty(badge.attrs.lastName);
    }

    /**
     * Null, empty and all-blank strings count as empty, so a name of "  " leaves the profile
     * incomplete.
     */
    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
        // readHashMap returns a raw HashMap, so assigning it to Map<String, String> is unchecked.
        @SuppressWarnings("unchecked")
        public Profile createFromParcel(Parcel source) {
            // Fields are read in exactly the order writeToParcel writes them. A change on one side
            // needs the same change on the other.
            Profile target = new Profile();
            target.id = source.readString();
            target.badge = source.readParcelable(Badge.class.getClassLoader());
            target.settings = source.readHashMap(String.class.getClassLoader());
            target.social = source.readHashMap(String.class.getClassLoader());
            // Each boolean travels as one byte: 1 is true, anything else is false.
            target.isVerified = source.readByte() == 1;
            target.precreated = source.readByte() == 1;
            return target;
        }

        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(badge, flags);
        dest.writeMap(settings);
        dest.writeMap(social);
        dest.writeByte((byte) (isVerified ? 1 : 0));
        dest.writeByte((byte) (precreated ? 1 : 0));
    }
}
