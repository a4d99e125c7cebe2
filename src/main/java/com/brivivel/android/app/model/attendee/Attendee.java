package com.brivivel.android.app.model.attendee;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.Profile;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;
import java.util.List;

/**
 * A person taking part in an event: the event's badge and the account behind it. The id has the
 * form "eventId@profileId".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Attendee implements Followable, SearchableItem, Parcelable {
    public String id;
    public Badge badge;
    public Profile profile;
    public boolean checkedIn;

    @Override
    public String getId() {
        return id;
    }

    @JsonIgnore
    @Override
    public List<String> getSearchableStrings() {
        // Throws NullPointerException if badge or its attrs is null. Missing name parts appear as
        // null entries in the fixed-size list.
        return Arrays.asList(badge.attrs.name, badge.attrs.lastName, badge.attrs.position,
                badge.attrs.company);
    }

    /**
     * Profiles created in advance by the organizer are listed only when the hub settings allow
     * it; every other attendee is always shown.
     */
    @JsonIgnore
    public boolean isPrecreatedShowable() {
        // An attendee without a profile counts as showable.
        return profile == null || !profile.isPrecreated();
    }

    public static final Parcelable.Creator<Attendee> CREATOR = new Parcelable.Creator<Attendee>() {
        public Attendee createFromParcel(Parcel source) {
            // Reads in the order writeToParcel writes: id, badge, profile, then the checked-in
            // byte.
            Attendee target = new Attendee();
            target.id = source.readString();
            // Each nested Parcelable is read with its own class loader so its type resolves.
            target.badge = source.readParcelable(Badge.class.getClassLoader());
            target.profile = source.readParcelable(Profile.class.getClassLoader());
            // Only byte 1 reads back as checked in.
            target.checkedIn = source.readByte() == 1;
            return target;
        }

        public Attendee[] newArray(int size) {
            return new Attendee[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(badge, flags);
        dest.writeParcelable(profile, flags);
        dest.writeByte((byte) (checkedIn ? 1 : 0));
    }
}
