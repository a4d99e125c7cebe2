package com.brivivel.android.app.model.briefcase;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Hides a timeline content (a post or a photo) from the user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentHideBriefcase extends Briefcase<ContentHideBriefcase.ContentHideAttrs> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ContentHideAttrs {
        public String contentId;
    }

    /**
     * With only this private constructor, instances come from reading JSON, not from the app's own
     * code.
     */
    private ContentHideBriefcase() {
    }

    @Override
    public String getTargetId() {
        return attrs.contentId;
    }
}
