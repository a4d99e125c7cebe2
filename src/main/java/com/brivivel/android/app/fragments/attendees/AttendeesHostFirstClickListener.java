/*
 * Forwards clicks on a view to AttendeesHostFragment.onFirstClick and passes it both the captured
 * host fragment and the clicked view.
 */
package com.brivivel.android.app.fragments.attendees;

import android.view.View;

/**
 * Lambda instance. Adheres to given method signature
 */
final class AttendeesHostFirstClickListener implements View.OnClickListener {

    private final AttendeesHostFragment fragment;

    private AttendeesHostFirstClickListener(AttendeesHostFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call builds a new listener, which keeps its fragment reference for as long as the
     * listener is held.
     */
    public static View.OnClickListener create(AttendeesHostFragment fragment) {
        return new AttendeesHostFirstClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        AttendeesHostFragment.onFirstClick(fragment, view);
    }
}
