package com.brivivel.android.app.model.briefcase.bookmarks;

import com.brivivel.android.app.data.Bookmarkable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A note that the user wrote on an item; an item may have several.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoteBriefcase extends BookmarkBriefcase {

    /**
     * What the user wrote.
     */
    public String text;

    private NoteBriefcase() {
    }

    /**
     * target must not be null, as its id is read here.
     */
    public NoteBriefcase(String eventId, Bookmarkable target, String text) {
        super(new BookmarkAttrs(eventId, target.getId(), BookmarkType.note, target));
        // text is a field of the record, not of attrs, so in JSON it sits beside "attrs".
        this.text = text;
    }
}
