package com.brivivel.android.app.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A plain list of items answered by the server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListResponse<T> {
    /**
     * null, not an empty list, when the reply has no items field.
     */
    public List<T> items;
}
