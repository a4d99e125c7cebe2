package com.brivivel.android.app.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Server summary of the ratings of one item: the average stars and how many rates it is based on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Rating {
    /**
     * Both are 0 when the reply omits them.
     */
    public float average;
    public int ratesCount;
}
