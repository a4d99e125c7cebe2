package com.brivivel.android.app.model.briefcase;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;
import com.brivivel.android.app.model.briefcase.bookmarks.FollowBriefcase;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * One of the user's own records (a bookmark, note, follow, rating, chat read mark, chat clear or
 * block, notification read mark, hidden content), kept locally and synced with the server. The
 * JSON "type" tells the kind; attrs holds the kind's own fields. A record is withdrawn by saving
 * it again with a hidden state (e.g. an unblock or an unfollow).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
        // Each name is the JSON "type" value read and written for that class, so renaming one
        // changes what is stored and sent.
        @JsonSubTypes.Type(value = BookmarkBriefcase.class, name = "bookmark"),
        @JsonSubTypes.Type(value = NoteBriefcase.class, name = "note"),
        @JsonSubTypes.Type(value = FollowBriefcase.class, name = "follow"),
        @JsonSubTypes.Type(value = RatingBriefcase.class, name = "rating"),
        @JsonSubTypes.Type(value = ChatReadBriefcase.class, name = "chat_read"),
        @JsonSubTypes.Type(value = ChatClearBriefcase.class, name = "chat_clear"),
        @JsonSubTypes.Type(value = ChatBlockBriefcase.class, name = "chat_block"),
        @JsonSubTypes.Type(value = NotificationReadBriefcase.class, name = "notification_read"),
        @JsonSubTypes.Type(value = ContentHideBriefcase.class, name = "content_hide")
})
public abstract class Briefcase<A> {
    /**
     * The profile id of the user who saved the record; the server sets it.
     */
    public String ownerId;
    // A new record starts shown; only setting hidden withdraws it.
    public Hidden hidden = Hidden.shown();
    public A attrs;

    // For Jackson: attrs stays null until the JSON fills it.
    protected Briefcase() {
    }

    // attrs is kept as passed, so the caller should not reuse it for another record.
    protected Briefcase(A attrs) {
        this.attrs = attrs;
    }

    // Getter detection is off for the class, so this and getTargetId never reach the JSON; only
    // fields do.
    public boolean isBriefcaseHidden() {
        return hidden.status();
    }

    /**
     * The id of what the record is about. A newer record of the same kind and target takes the
     * place of the older one.
     */
    public abstract String getTargetId();
}
