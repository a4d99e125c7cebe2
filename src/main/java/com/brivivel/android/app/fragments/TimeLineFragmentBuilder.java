/*
 * Creates TimeLineFragment instances that carry a required title argument, and copies that
 * argument back into the fragment's title field. build sets the arguments bundle. injectArguments
 * later reads that bundle and throws if the bundle or the title key is missing.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;

public final class TimeLineFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    public TimeLineFragmentBuilder(String title) {

        mArguments.putString("title", title);
    }

    public static TimeLineFragment newTimeLineFragment(String title) {
        return new TimeLineFragmentBuilder(title).build();
    }

    public static final void injectArguments(TimeLineFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");

        }
        // The check uses containsKey, so a title stored as null passes and sets title to null.
        if (!args.containsKey("title")) {
            throw new IllegalStateException("required argument title is not set");
        }
        fragment.title = args.getString("title");

    }

    public TimeLineFragment build() {
        TimeLineFragment fragment = new TimeLineFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Lets a caller pass in an instance of a TimeLineFragment subclass and get it back typed as
     * that subclass.
     */
    public <F extends TimeLineFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }

}
