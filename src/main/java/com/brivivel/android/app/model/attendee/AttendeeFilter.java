/*
 * Keeps tag ids in insertion order plus five network flags, and never changes after construction.
 * Every with or without call returns a new instance. empty, clear and fromSingleTag start from one
 * shared empty filter. Equality and hashing cover all six fields and ignore tag order. Jackson
 * writes only the annotated private fields, because automatic detection is off.
 */
package com.brivivel.android.app.model.attendee;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An immutable attendee search filter: interest tag ids plus the social networks an attendee must
 * be linked to. Every change gives a new filter. Sent to the server inside an AttendeesConfig.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE)
public final class AttendeeFilter implements Parcelable {

    /**
     * Shared by empty(), clear() and fromSingleTag, which works because no instance can be changed
     * after construction.
     */
    private static final AttendeeFilter EMPTY =
            new AttendeeFilter(Collections.<String>emptySet(), false, false, false, false, false);

    @JsonProperty("tags")
    private final Set<String> tags;
    @JsonProperty("chatter")
    private final boolean chatter;
    @JsonProperty("facebook")
    private final boolean facebook;
    @JsonProperty("google")
    private final boolean google;
    @JsonProperty("linkedin")
    private final boolean linkedin;
    @JsonProperty("twitter")
    private final boolean twitter;

    private AttendeeFilter(Set<String> tags, boolean chatter, boolean facebook, boolean google,
                           boolean linkedin, boolean twitter) {
        // The read-only wrapper is a view, so the given set must not change afterwards. That holds
        // because every caller passes a fresh copy, an empty set or an already wrapped set.
        this.tags = Collections.unmodifiableSet(tags);
        this.chatter = chatter;
        this.facebook = facebook;
        this.google = google;
        this.linkedin = linkedin;
        this.twitter = twitter;
    }

    public static AttendeeFilter empty() {
        return EMPTY;
    }

    public static AttendeeFilter fromSingleTag(String tagId) {
        return EMPTY.withTagId(tagId);
    }

    public Set<String> tags() {
        return tags;
    }

    public boolean chatter() {
        return chatter;
    }

    public boolean facebook() {
        return facebook;
    }

    public boolean google() {
        return google;
    }

    public boolean linkedin() {
        return linkedin;
    }

    public boolean twitter() {
        return twitter;
    }

    public AttendeeFilter withTagId(String tagId) {
        // The LinkedHashSet copy keeps insertion order, and adding a tag already present changes
        // nothing; e.g. tags [a] with a gives [a], and with b gives [a, b].
        Set<String> newTags = new LinkedHashSet<>(tags);
        newTags.add(tagId);
        return new AttendeeFilter(newTags, chatter, facebook, google, linkedin, twitter);
    }

    public AttendeeFilter withoutTagId(String tagId) {
        // Removing a tag that is not present yields a filter equal to this one.
        Set<String> newTags = new LinkedHashSet<>(tags);
        newTags.remove(tagId);
        return new AttendeeFilter(newTags, chatter, facebook, google, linkedin, twitter);
    }

    public AttendeeFilter withChatter(boolean chatter) {
        // Passes the current read-only tag set along, so both filters share it and neither can
        // alter it.
        return new AttendeeFilter(tags, chatter, facebook, google, linkedin, twitter);
    }

    public AttendeeFilter withFacebook(boolean facebook) {
        return new AttendeeFilter(tags, chatter, facebook, google, linkedin, twitter);
    }

    public AttendeeFilter withGoogle(boolean google) {
        return new AttendeeFilter(tags, chatter, facebook, google, linkedin, twitter);
    }

    public AttendeeFilter withLinkedin(boolean linkedin) {
        return new AttendeeFilter(tags, chatter, facebook, google, linkedin, twitter);
    }

    public AttendeeFilter withTwitter(boolean twitter) {
        return new AttendeeFilter(tags, chatter, facebook, google, linkedin, twitter);
    }

    /**
     * Returns the shared empty filter whatever this one holds, the same object as empty().
     */
    public AttendeeFilter clear() {
        return EMPTY;
    }

    public boolean isEmpty() {
        return appliedFiltersCount() == 0;
    }

    /**
     * Each tag and each required network counts as one applied filter.
     */
    public int appliedFiltersCount() {
        // Example: tags {a, b} with facebook and twitter set gives 2 + 2 = 4. The empty filter
        // gives 0, which is what isEmpty tests.
        int count = tags.size();
        if (chatter) count++;
        if (facebook) count++;
        if (google) count++;
        if (linkedin) count++;
        if (twitter) count++;
        return count;
    }

    @Override
    public String toString() {
        return "AttendeeFilter{"
                + "tags=" + tags + ", "
                + "chatter=" + chatter + ", "
                + "facebook=" + facebook + ", "
                + "google=" + google + ", "
                + "linkedin=" + linkedin + ", "
                + "twitter=" + twitter
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AttendeeFilter)) {
            return false;
        }
        AttendeeFilter that = (AttendeeFilter) o;
        // Set.equals ignores order, so filters that added the same tags in different orders are
        // equal, though toString lists them in insertion order.
        return tags.equals(that.tags)
                && chatter == that.chatter
                && facebook == that.facebook
                && google == that.google
                && linkedin == that.linkedin
                && twitter == that.twitter;
    }

    @Override
    public int hashCode() {
        // Mixes the six fields equals compares. tags.hashCode is order-independent like
        // Set.equals, so equal filters hash alike.
        int h = 1;
        h *= 1000003;
        h ^= tags.hashCode();
        h *= 1000003;
        h ^= chatter ? 1231 : 1237;
        h *= 1000003;
        h ^= facebook ? 1231 : 1237;
        h *= 1000003;
        h ^= google ? 1231 : 1237;
        h *= 1000003;
        h ^= linkedin ? 1231 : 1237;
        h *= 1000003;
        h ^= twitter ? 1231 : 1237;
        return h;
    }

    public static final Parcelable.Creator<AttendeeFilter> CREATOR = new Parcelable.Creator<AttendeeFilter>() {
        public AttendeeFilter createFromParcel(Parcel source) {
            ArrayList<String> tags = source.createStringArrayList();
            // Java evaluates these arguments left to right, so the bytes are read in the order
            // written: chatter, facebook, google, linkedin, twitter.
            return new AttendeeFilter(new LinkedHashSet<>(tags),
                    source.readByte() == 1,
                    source.readByte() == 1,
                    source.readByte() == 1,
                    source.readByte() == 1,
                    source.readByte() == 1);
        }

        public AttendeeFilter[] newArray(int size) {
            return new AttendeeFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The tags are copied into a list in iteration order, so createFromParcel rebuilds the
        // same order.
        dest.writeStringList(new ArrayList<>(tags));
        dest.writeByte((byte) (chatter ? 1 : 0));
        dest.writeByte((byte) (facebook ? 1 : 0));
        dest.writeByte((byte) (google ? 1 : 0));
        dest.writeByte((byte) (linkedin ? 1 : 0));
        dest.writeByte((byte) (twitter ? 1 : 0));
    }
}
