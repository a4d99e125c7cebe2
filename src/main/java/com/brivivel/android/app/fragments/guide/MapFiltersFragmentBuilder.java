/*
 * Stores the groups, places and filter data under fixed keys in one Bundle, and build hands that
 * Bundle to a new fragment or to a given one. injectArguments reads the same keys back into the
 * fragment's fields. It throws IllegalStateException when the bundle or any key is absent, so the
 * keys used here and there must stay identical.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Place;

import java.util.ArrayList;

/**
 * Builds the places filter editor with its three required arguments; injectArguments reads them
 * back into the fragment.
 */
public final class MapFiltersFragmentBuilder {
    /**
     * Every build call from one builder hands this same Bundle to its fragment.
     */
    private final Bundle mArguments = new Bundle();

    public MapFiltersFragmentBuilder(ArrayList<Group> groups, ArrayList<Place> places,
                                     MapFiltersFragment.PlacesFilterData filterData) {
        mArguments.putParcelableArrayList("groups", groups);
        mArguments.putParcelableArrayList("places", places);
        mArguments.putParcelable("filterData", filterData);
    }

    public static MapFiltersFragment newMapFiltersFragment(ArrayList<Group> groups, ArrayList<Place> places,
                                                           MapFiltersFragment.PlacesFilterData filterData) {
        return new MapFiltersFragmentBuilder(groups, places, filterData).build();
    }

    public static final void injectArguments(MapFiltersFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        // containsKey rejects only a missing key; a key stored with a null value passes and leaves
        // the field null.
        if (!args.containsKey("groups")) {
            throw new IllegalStateException("required argument groups is not set");
        }
        fragment.groups = args.getParcelableArrayList("groups");
        if (!args.containsKey("places")) {
            throw new IllegalStateException("required argument places is not set");
        }
        fragment.places = args.getParcelableArrayList("places");
        if (!args.containsKey("filterData")) {
            throw new IllegalStateException("required argument filterData is not set");
        }
        // The cast throws ClassCastException if a different Parcelable is stored under filterData.
        fragment.filterData = (MapFiltersFragment.PlacesFilterData) args.getParcelable("filterData");
    }

    public MapFiltersFragment build() {
        MapFiltersFragment fragment = new MapFiltersFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Lets a caller supply a subclass instance, which gets the same arguments and is returned as
     * its own type.
     */
    public <F extends MapFiltersFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
