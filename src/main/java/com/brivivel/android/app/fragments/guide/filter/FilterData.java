package com.brivivel.android.app.fragments.guide.filter;

import android.os.Parcelable;

/**
 * The selection a filter editor makes. It travels between the list and its editor as a
 * Parcelable, and the list screens clear it in place.
 */
public abstract class FilterData implements Parcelable {

    /**
     * True when nothing is selected, so every item passes.
     */
    public abstract boolean isEmpty();

    /**
     * How many selections are applied; the filter badge shows this count.
     */
    public abstract int appliedFilters();

    /**
     * Drops every selection of this same object.
     */
    public abstract void clear();
}
