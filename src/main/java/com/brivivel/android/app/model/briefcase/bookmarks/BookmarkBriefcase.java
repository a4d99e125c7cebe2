package com.brivivel.android.app.model.briefcase.bookmarks;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A bookmark of an item of an event: a favorite, or a note on it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BookmarkBriefcase extends Briefcase<BookmarkBriefcase.BookmarkAttrs> {

    public enum BookmarkType {
        /**
         * The lower-case constant names are the JSON values; renaming one changes what is read and
         * written.
         */
        favorite, note
    }

    /**
     * The target item itself is kept beside its id. Only an attendee target goes to JSON (under
     * "attendee"): attendees are no part of the event's config, so their bookmarks carry them.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BookmarkAttrs {
        public String eventId;
        public String targetId;
        public BookmarkType type;
        /**
         * Not written as such; the "attendee" accessors below carry it when it is an Attendee.
         */
        @JsonIgnore
        public Object target;

        public BookmarkAttrs() {
        }

        public BookmarkAttrs(String eventId, String targetId, BookmarkType type, Object target) {
            this.eventId = eventId;
            this.targetId = targetId;
            this.type = type;
            this.target = target;
        }

        /**
         * Annotated, so Jackson uses it though private; a non-attendee target gives null here.
         */
        @JsonProperty("attendee")
        private Attendee getAttendee() {
            return target instanceof Attendee ? (Attendee) target : null;
        }

        @JsonProperty("attendee")
        private void setAttendee(Attendee attendee) {
            // On read, only an attendee comes back; for other bookmarks target stays null after
            // loading, so getTarget returns null.
            target = attendee;
        }
    }

    protected BookmarkBriefcase() {
    }

    public BookmarkBriefcase(BookmarkAttrs attrs) {
        super(attrs);
    }

    public BookmarkType getBookmarkType() {
        return attrs.type;
    }

    public String getEventId() {
        return attrs.eventId;
    }

    @Override
    public String getTargetId() {
        return attrs.targetId;
    }

    /**
     * The bookmarked item's id.
     */
    public String getItemId() {
        // Same value as getTargetId.
        return attrs.targetId;
    }

    /**
     * The bookmarked item, typed as the caller expects; null when only its id is known.
     */
    @SuppressWarnings("unchecked")
    public <T> T getTarget() {
        // Unchecked: a wrong T fails with ClassCastException where the caller uses the result, not
        // here.
        return (T) attrs.target;
    }
}
