/*
 * Carries the track list and the current filter data into a ScheduleFiltersFragment through its
 * arguments Bundle. The constructor, or the static factory, fills one Bundle with both values.
 * Either build overload attaches that Bundle to a fragment. On the fragment side, injectArguments
 * reads the two keys back into its tracks and filterData fields, so the key strings must stay the
 * same in both places.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Bundle;

import com.brivivel.android.app.model.features.items.Track;

import java.util.ArrayList;

/**
 * Builds the schedule filter editor with its two required arguments; injectArguments reads them
 * back into the fragment.
 */
public final class ScheduleFiltersFragmentBuilder {
    /**
     * One Bundle per builder, and both build overloads hand this same instance over, so two builds
     * from one builder give two fragments that share it.
     */
    private final Bundle mArguments = new Bundle();

    public ScheduleFiltersFragmentBuilder(ArrayList<Track> tracks, ScheduleFiltersFragment.ScheduleFilterData filterData) {
        mArguments.putParcelableArrayList("tracks", tracks);
        mArguments.putParcelable("filterData", filterData);
    }

    public static ScheduleFiltersFragment newScheduleFiltersFragment(ArrayList<Track> tracks,
                                                                     ScheduleFiltersFragment.ScheduleFilterData filterData) {
        return new ScheduleFiltersFragmentBuilder(tracks, filterData).build();
    }

    /**
     * Throws IllegalStateException when the fragment has no arguments or either key is absent. A
     * key that is present with a null value passes the check and sets the field to null.
     */
    public static final void injectArguments(ScheduleFiltersFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (!args.containsKey("tracks")) {
            throw new IllegalStateException("required argument tracks is not set");
        }
        fragment.tracks = args.getParcelableArrayList("tracks");
        if (!args.containsKey("filterData")) {
            throw new IllegalStateException("required argument filterData is not set");
        }
        fragment.filterData = (ScheduleFiltersFragment.ScheduleFilterData) args.getParcelable("filterData");
    }

    public ScheduleFiltersFragment build() {
        ScheduleFiltersFragment fragment = new ScheduleFiltersFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Lets a subclass of the fragment receive the same arguments; the instance passed in is
     * returned so the call can be chained.
     */
    public <F extends ScheduleFiltersFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
