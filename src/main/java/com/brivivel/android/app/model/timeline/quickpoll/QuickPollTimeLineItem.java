package com.brivivel.android.app.model.timeline.quickpoll;

import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A quick poll as the timeline lists it. The server marks with "timeLineType" QUICK_POLL_HIDDEN a
 * poll that is not to be shown; without it the poll is a plain QUICK_POLL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuickPollTimeLineItem implements TimeLineItem {
    public QuickPollEntry entry;

    /**
     * Jackson sets the field through the annotation even though it is package-private. Its initial
     * value stays when the key is absent.
     */
    @JsonProperty("timeLineType")
    TimeLineItem.EntryType timeLineType = TimeLineItem.EntryType.QUICK_POLL;

    /**
     * This is kept out of the JSON because it only mirrors entry.id. It needs entry to be set.
     */
    @JsonIgnore
    @Override
    public String getId() {
        return entry.id;
    }

    @Override
    public TimeLineItem.EntryType getTimeLineType() {
        return timeLineType;
    }
}
