package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.GuideItem;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.threeten.bp.LocalDateTime;

import java.util.Arrays;
import java.util.List;

/**
 * A schedule session. Start and end are local times of the schedule's time zone (zoneId); zoneId,
 * featureId and personalized are filled in by the ScheduleFeature that holds the session.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Session implements GuideItem, Bookmarkable, SearchableItem, Parcelable {
    public String id;
    public String type;
    public String featureId;
    public String title;
    public String description;
    public String location;
    public LocalDateTime startTime;
    public LocalDateTime endTime;
    /**
     * Time zone id of the schedule, e.g. "America/New_York"; null when the schedule names none.
     */
    public String zoneId;
    public List<Track> tracks;
    /**
     * Ids of the session's speakers.
     */
    public List<String> speakers;
    public List<FileItem> files;
    /**
     * True in a personalized schedule, where the session gets a reminder instead of a favorite.
     */
    public boolean personalized;

    public Session() {
    }

    /**
     * Reads in the order writeToParcel writes; adding a field means adding it to both at the same
     * spot.
     */
    protected Session(Parcel in) {
        id = in.readString();
        type = in.readString();
        featureId = in.readString();
        title = in.readString();
        description = in.readString();
        location = in.readString();
        // A time written as null reads back as null.
        startTime = readDateTime(in);
        endTime = readDateTime(in);
        zoneId = in.readString();
        tracks = in.createTypedArrayList(Track.CREATOR);
        speakers = in.createStringArrayList();
        files = in.createTypedArrayList(FileItem.CREATOR);
        // Stored as a byte, 1 for true; any nonzero byte reads as true.
        personalized = in.readByte() != 0;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getFeatureId() {
        return featureId;
    }

    @Override
    public List<String> getSearchableStrings() {
        // Title, location and description are searched, nulls included; tracks and speakers are
        // not.
        return Arrays.asList(title, location, description);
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
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(location);
        // toString leaves out zero seconds, e.g. 09:30 instead of 09:30:00, and parse takes that
        // form back, so the value survives.
        dest.writeString(startTime != null ? startTime.toString() : null);
        dest.writeString(endTime != null ? endTime.toString() : null);
        dest.writeString(zoneId);
        dest.writeTypedList(tracks);
        dest.writeStringList(speakers);
        dest.writeTypedList(files);
        dest.writeByte((byte) (personalized ? 1 : 0));
    }

    /**
     * A null string gives null; text that is not ISO makes parse throw.
     */
    private static LocalDateTime readDateTime(Parcel in) {
        String value = in.readString();
        return value != null ? LocalDateTime.parse(value) : null;
    }

    public static final Parcelable.Creator<Session> CREATOR = new Parcelable.Creator<Session>() {
        public Session createFromParcel(Parcel source) {
            return new Session(source);
        }

        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
}
