package com.brivivel.android.app.model.briefcase.bookmarks;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A note that the user wrote on an item; an item may have several.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoteBriefcase extends BookmarkBriefcase {

    private NoteBriefcase() {
    }
}
