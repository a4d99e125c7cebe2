package com.brivivel.android.app.model.timeline;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A text post of the timeline.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeLinePostContentEntry extends AbstractTimeLineContentEntry {
}
