package com.brivivel.android.app.model.briefcase.bookmarks;

import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.model.Hidden;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A star on a speaker, sponsor, exhibitor, place or attendee: a favorite bookmark of it. An
 * unfollow is the same record hidden.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowBriefcase extends BookmarkBriefcase {

    private FollowBriefcase() {
    }

    public FollowBriefcase(String eventId, Followable followable, boolean followed) {
        // followable must not be null: its id becomes the target id and the object itself the
        // target.
        super(new BookmarkAttrs(eventId, followable.getId(), BookmarkType.favorite, followable));
        // Follow and unfollow of the same target share kind and target, so the latest one saved
        // wins.
        hidden = followed ? Hidden.shown() : Hidden.hidden("unfollow");
    }
}
