/*
 * Packs a fragment's arguments into one Bundle: the constructor stores the required available
 * filters under "availableFilters", and filterData adds an optional starting filter under
 * "filterData". build then attaches that Bundle to a new fragment or to a given one.
 * injectArguments copies the entries back into the fragment's filter and availableFilters fields,
 * so the keys written here and the keys read there must stay the same.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Bundle;

import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;

/**
 * Builds the attendee search with its required available filters and an optional starting filter.
 * injectArguments reads them back; an absent filter keeps the field's empty filter.
 */
public final class AttendeeFilteredListFragmentBuilder {
    /**
     * build passes this one Bundle on every call, so every fragment built by the same builder is
     * given the same Bundle object.
     */
    private final Bundle mArguments = new Bundle();

    public AttendeeFilteredListFragmentBuilder(AttendeeAvailableFilters availableFilters) {
        mArguments.putParcelable("availableFilters", availableFilters);
    }

    public static AttendeeFilteredListFragment newAttendeeFilteredListFragment(AttendeeAvailableFilters availableFilters) {
        return new AttendeeFilteredListFragmentBuilder(availableFilters).build();
    }

    public AttendeeFilteredListFragmentBuilder filterData(AttendeeFilter filterData) {
        mArguments.putParcelable("filterData", filterData);
        return this;
    }

    public static final void injectArguments(AttendeeFilteredListFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (args.containsKey("filterData")) {
            fragment.filter = (AttendeeFilter) args.getParcelable("filterData");
        }
        // The optional filter is read before this check, so the fragment's filter may already have
        // been replaced when a missing availableFilters key throws.
        if (!args.containsKey("availableFilters")) {
            throw new IllegalStateException("required argument availableFilters is not set");
        }
        fragment.availableFilters = (AttendeeAvailableFilters) args.getParcelable("availableFilters");
    }

    public AttendeeFilteredListFragment build() {
        AttendeeFilteredListFragment fragment = new AttendeeFilteredListFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Lets a subclass instance receive the same arguments; injectArguments still accepts it
     * because it takes the base type.
     */
    public <F extends AttendeeFilteredListFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
