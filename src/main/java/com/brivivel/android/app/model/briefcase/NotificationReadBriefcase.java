package com.brivivel.android.app.model.briefcase;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Marks the notifications read up to the given one, the newest that the user has seen.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationReadBriefcase extends Briefcase<NotificationReadBriefcase.NotificationReadAttrs> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class NotificationReadAttrs {
        public String notificationId;
    }

    private NotificationReadBriefcase() {
    }

    /**
     * A later mark replaces an earlier one whatever its id, so pass the newest notification seen.
     */
    public NotificationReadBriefcase(String notificationId) {
        super(new NotificationReadAttrs());
        attrs.notificationId = notificationId;
    }

    /**
     * null: there is one read mark for the whole notification center, so a newer one takes the
     * place of the older.
     */
    @Override
    public String getTargetId() {
        return null;
    }
}
