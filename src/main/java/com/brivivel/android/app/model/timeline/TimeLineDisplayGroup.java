package com.brivivel.android.app.model.timeline;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Timeline entries shown together as one row, such as the photos of one upload.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeLineDisplayGroup {
    /**
     * The field is named entry to match the JSON key. It is null when the key is absent.
     */
    public List<AbstractTimeLineContentEntry> entry;
}
