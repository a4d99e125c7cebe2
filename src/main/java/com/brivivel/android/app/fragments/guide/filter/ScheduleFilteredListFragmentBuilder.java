/*
 * Packs the fragment's arguments into one Bundle: the constructor stores featureId under
 * "featureId", and filterData adds an optional ScheduleFilterData under "filterData". build
 * attaches that Bundle to a new ScheduleFilteredListFragment or to a given one. injectArguments
 * copies both entries back into the fragment's fields, so the keys must match on both sides.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Bundle;

/**
 * Builds the fragment with its required featureId and optional filterData arguments.
 * injectArguments reads them back; an absent filterData keeps the field's empty filter.
 */
public final class ScheduleFilteredListFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    /**
     * featureId is always written here, but injectArguments still checks for it, which matters for
     * fragments given arguments some other way.
     */
    public ScheduleFilteredListFragmentBuilder(String featureId) {
        mArguments.putString("featureId", featureId);
    }

    public static ScheduleFilteredListFragment newScheduleFilteredListFragment(String featureId) {
        return new ScheduleFilteredListFragmentBuilder(featureId).build();
    }

    public ScheduleFilteredListFragmentBuilder filterData(ScheduleFiltersFragment.ScheduleFilterData filterData) {
        mArguments.putParcelable("filterData", filterData);
        return this;
    }

    public static final void injectArguments(ScheduleFilteredListFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        // Without this key the field keeps the empty filter from its initializer.
        if (args.containsKey("filterData")) {
            fragment.filterData = (ScheduleFiltersFragment.ScheduleFilterData) args.getParcelable("filterData");
        }
        // Only presence is checked, so a null featureId counts as set and the field receives null.
        if (!args.containsKey("featureId")) {
            throw new IllegalStateException("required argument featureId is not set");
        }
        fragment.featureId = args.getString("featureId");
    }

    public ScheduleFilteredListFragment build() {
        ScheduleFilteredListFragment fragment = new ScheduleFilteredListFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    public <F extends ScheduleFilteredListFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
