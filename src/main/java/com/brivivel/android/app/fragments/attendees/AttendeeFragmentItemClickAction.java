/*
 * Turns a SingleChoiceTextViewAdapter item click into a call to
 * AttendeeFragment.onSelectedAdapterPositionChange for the fragment given to create.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.adapters.SingleChoiceTextViewAdapter;

/**
 * Lambda instance. Adheres to given method signature
 */
final class AttendeeFragmentItemClickAction implements SingleChoiceTextViewAdapter.ItemClickListener {

    private final AttendeeFragment fragment;

    private AttendeeFragmentItemClickAction(AttendeeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call makes a new listener that holds this fragment; nothing is cached.
     */
    public static SingleChoiceTextViewAdapter.ItemClickListener create(AttendeeFragment fragment) {
        return new AttendeeFragmentItemClickAction(fragment);
    }

    @Override
    public void onItemClicked(int position) {
        // The adapter position is passed on as it is, with no range check here.
        AttendeeFragment.onSelectedAdapterPositionChange(fragment, position);
    }
}
