/*
 * A rating record keyed by the rated item's id. Code builds it with every attribute set, while
 * JSON reading goes through the private constructor and fills attrs itself.
 */
package com.brivivel.android.app.model.briefcase;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The user's rating or review of an item of an event. rate is 0 when stars are off.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RatingBriefcase extends Briefcase<RatingBriefcase.RatingAttrs> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RatingAttrs {
        public String targetId;
        public String targetType;
        /**
         * Boxed, so a record read without a rate keeps null, while the public constructor takes a
         * primitive float and so always stores a number.
         */
        public Float rate;
        public String comment;
        public boolean isAnonymous;
        public String eventId;
    }

    private RatingBriefcase() {
    }

    public RatingBriefcase(String targetId, String targetType, float rate, String comment,
                           boolean anonymous, String eventId) {
        super(new RatingAttrs());
        attrs.targetId = targetId;
        attrs.targetType = targetType;
        attrs.rate = rate;
        attrs.comment = comment;
        attrs.isAnonymous = anonymous;
        attrs.eventId = eventId;
    }

    @Override
    public String getTargetId() {
        // Two ratings with the same targetId share a key even when their targetType differs.
        return attrs.targetId;
    }
}
