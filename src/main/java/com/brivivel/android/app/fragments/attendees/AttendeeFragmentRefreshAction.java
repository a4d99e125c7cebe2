/*
 * Connects a SwipeRefreshLayout pull-to-refresh gesture to AttendeeFragment.onRefresh for the
 * fragment captured at creation.
 */
package com.brivivel.android.app.fragments.attendees;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Lambda instance. Adheres to given method signature
 */
final class AttendeeFragmentRefreshAction implements SwipeRefreshLayout.OnRefreshListener {

    private final AttendeeFragment fragment;

    private AttendeeFragmentRefreshAction(AttendeeFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(AttendeeFragment fragment) {
        return new AttendeeFragmentRefreshAction(fragment);
    }

    @Override
    public void onRefresh() {
        // SwipeRefreshLayout calls this when the user pulls down; onRefresh is static, so the
        // fragment is passed to it explicitly.
        AttendeeFragment.onRefresh(fragment);
    }
}
