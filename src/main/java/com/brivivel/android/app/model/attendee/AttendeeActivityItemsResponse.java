package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.AttendeeActivityItem;
import com.brivivel.android.app.model.ListResponse;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One page of an attendee's activity, newest first.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttendeeActivityItemsResponse extends ListResponse<AttendeeActivityItem> {
}
