package com.brivivel.android.app.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One page of a server-side stream. The cursor asks for the next page while hasNext is true;
 * totalCount counts every item of the stream, not only this page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StreamResponse<T> {
    /**
     * Missing fields leave items and cursor null, hasNext false and totalCount 0.
     */
    @JsonProperty("items")
    List<T> items;
    @JsonProperty("cursor")
    String cursor;
    @JsonProperty("hasNext")
    boolean hasNext;
    @JsonProperty("totalCount")
    int totalCount;

    public List<T> items() {
        return items;
    }

    public String cursor() {
        return cursor;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public int totalCount() {
        return totalCount;
    }
}
