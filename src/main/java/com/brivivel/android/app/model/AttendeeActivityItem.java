package com.brivivel.android.app.model;

import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One entry of an attendee's activity, listed in the profile's timeline. Its id marks the place
 * from which the next page of activity is fetched.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttendeeActivityItem extends TimelineDetails implements TimeLineItem {

    /**
     * null when the reply has no timeLineType.
     */
    @JsonProperty("timeLineType")
    TimeLineItem.EntryType timeLineType;

    @Override
    public String getId() {
        // The id is inherited from TimelineDetails.
        return id;
    }

    @Override
    public TimeLineItem.EntryType getTimeLineType() {
        return timeLineType;
    }
}
