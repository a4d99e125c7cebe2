package com.brivivel.android.app.model.chat;

import com.brivivel.android.app.model.profile.Badge;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * A private chat message between two badges. A message written here has the id "" until the
 * server has accepted it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Message {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Entry {
        public String body;
        public Badge fromBadge;
        public Badge toBadge;
        public Date createdAt;
    }

    public String id;
    public Entry entry;

    /**
     * For Jackson; the code builds messages with the public constructor.
     */
    Message() {
    }

    /**
     * A message from one badge to another, dated now.
     */
    public Message(String id, String body, Badge from, Badge to) {
        // Pass "" for a message the server has not accepted yet.
        this.id = id;
        this.entry = new Entry();
        this.entry.body = body;
        this.entry.fromBadge = from;
        this.entry.toBadge = to;
        // Dated by the device clock at construction, not by the server.
        this.entry.createdAt = new Date();
    }
}
