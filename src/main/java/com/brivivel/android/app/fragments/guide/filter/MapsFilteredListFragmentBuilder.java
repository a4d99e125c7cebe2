/*
 * Packs the fragment's arguments into one Bundle: the constructor stores featureId under
 * "featureId", and filterData adds an optional PlacesFilterData under "filterData". build attaches
 * that Bundle to a new MapsFilteredListFragment or to a given one. injectArguments copies the
 * entries back into the fragment's featureId and filterData fields, so the keys written here and
 * the keys read there must stay the same.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Bundle;

import com.brivivel.android.app.fragments.guide.MapFiltersFragment;

/**
 * Builds the fragment with its required featureId and optional filterData arguments.
 * injectArguments reads them back; an absent filterData keeps the field's empty filter.
 */
public final class MapsFilteredListFragmentBuilder {
    /**
     * build passes this one Bundle on every call, not a fresh one.
     */
    private final Bundle mArguments = new Bundle();

    public MapsFilteredListFragmentBuilder(String featureId) {
        mArguments.putString("featureId", featureId);
    }

    public static MapsFilteredListFragment newMapsFilteredListFragment(String featureId) {
        return new MapsFilteredListFragmentBuilder(featureId).build();
    }

    public MapsFilteredListFragmentBuilder filterData(MapFiltersFragment.PlacesFilterData filterData) {
        mArguments.putParcelable("filterData", filterData);
        return this;
    }

    public static final void injectArguments(MapsFilteredListFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (args.containsKey("filterData")) {
            fragment.filterData = (MapFiltersFragment.PlacesFilterData) args.getParcelable("filterData");
        }
        // Only the key's presence is checked, so a null featureId passed to the constructor still
        // counts as set and the field receives null.
        if (!args.containsKey("featureId")) {
            throw new IllegalStateException("required argument featureId is not set");
        }
        fragment.featureId = args.getString("featureId");
    }

    public MapsFilteredListFragment build() {
        MapsFilteredListFragment fragment = new MapsFilteredListFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    public <F extends MapsFilteredListFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
