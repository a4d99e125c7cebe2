package com.brivivel.android.app.model.briefcase;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Clears a conversation: its messages up to the given one are no longer shown.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatClearBriefcase extends Briefcase<ChatClearBriefcase.ChatClearAttrs> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChatClearAttrs {
        public String opponentBadgeId;
        public String messageId;
        public String myBadgeId;
    }

    private ChatClearBriefcase() {
    }

    /**
     * The opponent badge comes first here but second in ChatReadBriefcase; all three are Strings,
     * so a swap still compiles.
     */
    public ChatClearBriefcase(String opponentBadgeId, String messageId, String myBadgeId) {
        super(new ChatClearAttrs());
        attrs.opponentBadgeId = opponentBadgeId;
        attrs.messageId = messageId;
        attrs.myBadgeId = myBadgeId;
    }

    /**
     * The conversation, named by the other badge.
     */
    @Override
    public String getTargetId() {
        // One clear mark per conversation: the newest one's messageId is the point up to which
        // messages are hidden.
        return attrs.opponentBadgeId;
    }
}
