package com.brivivel.android.app.fragments.event;

import android.view.View;

/**
 * Click listener that forwards every click, with its view, to the fragment's onNavigationClick.
 */
final class EventCardClickListener implements View.OnClickListener {

    private final EventCardFragment fragment;

    private EventCardClickListener(EventCardFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(EventCardFragment fragment) {
        return new EventCardClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        EventCardFragment.onNavigationClick(fragment, v);
    }
}
