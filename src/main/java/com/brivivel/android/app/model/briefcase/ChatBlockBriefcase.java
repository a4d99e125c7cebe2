package com.brivivel.android.app.model.briefcase;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Blocks the chat with a profile; hidden, it lifts the block. The server also lists the blocks
 * that others set on the user (ownerId is then the blocking profile).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatBlockBriefcase extends Briefcase<ChatBlockBriefcase.ChatBlockAttrs> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChatBlockAttrs {
        public String profileId;
    }

    /**
     * Used only by Jackson; code must name the blocked profile.
     */
    private ChatBlockBriefcase() {
    }

    public ChatBlockBriefcase(String profileId) {
        super(new ChatBlockAttrs());
        attrs.profileId = profileId;
    }

    @Override
    public String getTargetId() {
        // Keyed by profile, so a later block or unblock of the same profile replaces the earlier
        // one.
        return attrs.profileId;
    }
}
