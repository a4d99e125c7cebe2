package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.Badge;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One timeline content with its thread, as the server answers for a photo or a post: its owner,
 * its moderation state and its attributes (a photo's image is under "url", a text under "text").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimelineDetails {

    /**
     * A like given to the content.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Like {
        /**
         * Who gave the like.
         */
        public Attendee attendee;
    }

    public String id;
    public Badge owner;
    /**
     * Content whose JSON has no hidden value counts as shown.
     */
    public Hidden hidden = Hidden.shown();
    public Map<String, String> attrs;
    public Date createdAt;
    /**
     * The likes given to the content, and its comments (each a content of its own, its text under
     * "text").
     */
    public List<Like> likes;
    public List<TimelineDetails> comments;
    /**
     * The photos of a photo's upload, shown as one row; null for a post.
     */
    public TimeLineDisplayGroup group;

    /**
     * A comment's text comes beside the attributes; it is kept with them, as a post's.
     */
    @JsonProperty("text")
    void setText(String text) {
        if (attrs == null) {
            attrs = new HashMap<>();
        }
        // A null text is still stored under "text".
        attrs.put("text", text);
    }

    /**
     * The attributes may come after a comment's text; the text already kept stays with them.
     */
    @JsonProperty("attrs")
    void setAttrs(Map<String, String> attrs) {
        if (this.attrs == null) {
            // The given map itself is kept, so a text that comes later lands in it.
            this.attrs = attrs;
        } else if (attrs != null) {
            // A null map that arrives after the text leaves the kept text alone.
            Map<String, String> merged = new HashMap<>(attrs);
            // Held keys win because they are put last. For example, incoming {text: a, url: u}
            // with held {text: b} gives {text: b, url: u}.
            merged.putAll(this.attrs);
            this.attrs = merged;
        }
    }

    /**
     * The entries of the row come beside the attributes as "entry".
     */
    @JsonProperty("entry")
    void setEntry(List<AbstractTimeLineContentEntry> entry) {
        // Any "entry" value, even null or empty, creates a group, so group is set exactly when the
        // JSON has that key.
        group = new TimeLineDisplayGroup();
        group.entry = entry;
    }
}
