/*
 * A schedule day read from JSON, holding a LocalDate and its sessions, which it exposes through
 * HasItems. It is parcelled by hand because Parcel has no LocalDate writer. The date travels as
 * its ISO text, and the sessions travel as a typed list rebuilt with Session.CREATOR.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.HasItems;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.threeten.bp.LocalDate;

import java.util.List;

/**
 * One day of a schedule with its sessions, ordered by start time.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Day implements HasItems<Session>, Parcelable {
    public String id;
    public LocalDate date;
    public List<Session> sessions;

    public Day() {
    }

    protected Day(Parcel in) {
        id = in.readString();
        // A null string here means the date was null when it was written. parse is called only on
        // non-null ISO text of the form yyyy-MM-dd, which is what LocalDate.toString produced.
        String value = in.readString();
        date = value != null ? LocalDate.parse(value) : null;
        // Each Session is rebuilt through Session.CREATOR. A list that writeTypedList wrote as
        // null comes back as null, not as an empty list.
        sessions = in.createTypedArrayList(Session.CREATOR);
    }

    @Override
    public List<Session> getItems() {
        // Returns the held list itself, not a copy, so changes a caller makes show up in this day.
        return sessions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(date != null ? date.toString() : null);
        dest.writeTypedList(sessions);
    }

    public static final Parcelable.Creator<Day> CREATOR = new Parcelable.Creator<Day>() {
        public Day createFromParcel(Parcel source) {
            return new Day(source);
        }

        public Day[] newArray(int size) {
            return new Day[size];
        }
    };
}
