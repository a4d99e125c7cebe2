package com.brivivel.android.app.model.briefcase;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Marks a conversation read up to a message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatReadBriefcase extends Briefcase<ChatReadBriefcase.ChatReadAttrs> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChatReadAttrs {
        public String messageId;
        public String opponentBadgeId;
        public String myBadgeId;
    }

    private ChatReadBriefcase() {
    }

    /**
     * Message id comes first here, unlike ChatClearBriefcase; all three are Strings, so a swap
     * still compiles.
     */
    public ChatReadBriefcase(String messageId, String opponentBadgeId, String myBadgeId) {
        super(new ChatReadAttrs());
        attrs.messageId = messageId;
        attrs.opponentBadgeId = opponentBadgeId;
        attrs.myBadgeId = myBadgeId;
    }

    /**
     * The conversation, named by the other badge: a conversation has one read mark.
     */
    @Override
    public String getTargetId() {
        // myBadgeId is not part of the key.
        return attrs.opponentBadgeId;
    }
}
