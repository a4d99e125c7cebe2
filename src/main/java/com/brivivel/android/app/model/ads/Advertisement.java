/*
 * Jackson fills the public fields directly and skips unknown keys. An absent entities or target
 * stays null, so entities.target.getType() throws when either level is missing.
 */
package com.brivivel.android.app.model.ads;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An advertisement and the entity it points to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Advertisement {
    public String id;
    public String type;
    public String targetId;
    public Entities entities;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Entities {
        public Target target;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Target {
        public String type;

        public String getType() {
            return type;
        }
    }
}
