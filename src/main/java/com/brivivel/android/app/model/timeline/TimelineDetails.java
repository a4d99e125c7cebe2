package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.profile.Badge;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * One timeline content with its thread, as the server answers for a photo: its owner, its
 * moderation state and its attributes (a photo's image is under "url").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimelineDetails {

    /**
     * A like given to the content.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Like {
    }

    public String id;
    public Badge owner;
    public Hidden hidden = Hidden.shown();
    public Map<String, String> attrs;
}
