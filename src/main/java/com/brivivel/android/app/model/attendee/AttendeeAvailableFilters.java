/*
 * Bound from the server's JSON only through the annotated private fields, since automatic
 * detection of fields and getters is off, and can be put in a Parcel. Instances come only from
 * Jackson, the Parcel creator or empty(), and have no setters. isEmpty combines the tag list and
 * the five network flags into one check.
 */
package com.brivivel.android.app.model.attendee;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the attendee search can filter by in this event, as the server tells it: the interest tag
 * ids in use and the social networks that some attendee is linked to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE)
public final class AttendeeAvailableFilters implements Parcelable {

    /**
     * Starts as an empty list, so tags() and isEmpty work when the JSON has no tags key.
     */
    @JsonProperty("tags")
    private List<String> tags = Collections.emptyList();
    @JsonProperty("chatter")
    private boolean chatterAvailable;
    @JsonProperty("facebook")
    private boolean facebookAvailable;
    @JsonProperty("google")
    private boolean googleAvailable;
    @JsonProperty("linkedin")
    private boolean linkedinAvailable;
    @JsonProperty("twitter")
    private boolean twitterAvailable;

    /**
     * Private, so only Jackson, empty() and the Parcel creator make instances; Jackson reaches it
     * by reflection.
     */
    private AttendeeAvailableFilters() {
    }

    /**
     * Gives a fresh instance with no tags and every flag false, so isEmpty() is true.
     */
    public static AttendeeAvailableFilters empty() {
        return new AttendeeAvailableFilters();
    }

    public List<String> tags() {
        return tags;
    }

    public boolean chatterAvailable() {
        return chatterAvailable;
    }

    public boolean facebookAvailable() {
        return facebookAvailable;
    }

    public boolean googleAvailable() {
        return googleAvailable;
    }

    public boolean linkedinAvailable() {
        return linkedinAvailable;
    }

    public boolean twitterAvailable() {
        return twitterAvailable;
    }

    /**
     * True when there is neither a tag nor a network to filter by.
     */
    public boolean isEmpty() {
        // Example: no tags with only twitter true gives false; no tags and all five flags false
        // gives true.
        return tags.isEmpty()
                && !chatterAvailable
                && !facebookAvailable
                && !googleAvailable
                && !linkedinAvailable
                && !twitterAvailable;
    }

    public static final Parcelable.Creator<AttendeeAvailableFilters> CREATOR = new Parcelable.Creator<AttendeeAvailableFilters>() {
        public AttendeeAvailableFilters createFromParcel(Parcel source) {
            AttendeeAvailableFilters target = new AttendeeAvailableFilters();
            // Reads in exactly the order writeToParcel writes: the tag list first, then one byte
            // per network. Changing either side alone shifts every later value.
            target.tags = source.createStringArrayList();
            target.chatterAvailable = source.readByte() == 1;
            target.facebookAvailable = source.readByte() == 1;
            target.googleAvailable = source.readByte() == 1;
            target.linkedinAvailable = source.readByte() == 1;
            target.twitterAvailable = source.readByte() == 1;
            return target;
        }

        public AttendeeAvailableFilters[] newArray(int size) {
            return new AttendeeAvailableFilters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as one byte, 1 for true and 0 for false.
        dest.writeStringList(new ArrayList<>(tags));
        dest.writeByte((byte) (chatterAvailable ? 1 : 0));
        dest.writeByte((byte) (facebookAvailable ? 1 : 0));
        dest.writeByte((byte) (googleAvailable ? 1 : 0));
        dest.writeByte((byte) (linkedinAvailable ? 1 : 0));
        dest.writeByte((byte) (twitterAvailable ? 1 : 0));
    }
}
