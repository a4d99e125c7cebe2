/*
 * View click listener that passes the clicked view unchanged to the fragment's onFilterClick,
 * holding that fragment for as long as the listener stays attached.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.view.View;

final class AttendeeClickListener implements View.OnClickListener {

    private final AttendeeFilteredListFragment fragment;

    private AttendeeClickListener(AttendeeFilteredListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AttendeeFilteredListFragment fragment) {
        return new AttendeeClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onFilterClick(v);
    }
}
