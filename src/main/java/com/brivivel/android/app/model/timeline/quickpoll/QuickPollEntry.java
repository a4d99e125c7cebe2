package com.brivivel.android.app.model.timeline.quickpoll;

import com.brivivel.android.app.model.Hidden;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A quick poll: its question, its moderation state and its status ("draft" until it is published).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuickPollEntry {
    public String id;
    /**
     * This is null when the JSON has no hidden value; unlike TimelineDetails, there is no default
     * here.
     */
    public Hidden hidden;
    public String status;
    public String question;
}
