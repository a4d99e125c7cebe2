package com.brivivel.android.app.model.timeline;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Map;

/**
 * A piece of timeline content. The JSON "type" tells the kind: "post" is a
 * {@link TimeLinePostContentEntry}; any other type (a photo, ...) reads as this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type",
        defaultImpl = AbstractTimeLineContentEntry.class)
@JsonSubTypes(@JsonSubTypes.Type(value = TimeLinePostContentEntry.class, name = "post"))
public class AbstractTimeLineContentEntry {
    /**
     * With defaultImpl, an unknown or missing "type" still reads as this class rather than
     * failing.
     */
    public String id;
    /**
     * Its attributes, as a {@link TimelineDetails}'s: a photo's image is under "url".
     */
    public Map<String, String> attrs;
}
