package com.brivivel.android.app.model;

import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The quick polls of one session.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PollsListResponse extends ListResponse<QuickPollTimeLineItem> {
}
