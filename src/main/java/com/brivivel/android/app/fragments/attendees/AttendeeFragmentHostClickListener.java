package com.brivivel.android.app.fragments.attendees;

import android.view.View;

/**
 * Lambda instance. Adheres to given method signature
 */
final class AttendeeFragmentHostClickListener implements View.OnClickListener {

    private final AttendeeFragment fragment;

    private AttendeeFragmentHostClickListener(AttendeeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AttendeeFragment fragment) {
        return new AttendeeFragmentHostClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Routes the host's sort button click to the attendee fragment's sortButtonClicked.
        fragment.sortButtonClicked();
    }
}
