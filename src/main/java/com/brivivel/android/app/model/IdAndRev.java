package com.brivivel.android.app.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Id and revision of a stored document, as the server returns them after a change.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IdAndRev {
    public String id;
    /**
     * Both stay null when the reply lacks them.
     */
    public String rev;
}
