/*
 * Adapter session-click callback that forwards the clicked Session and its position to the
 * schedule fragment's onSessionClick.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.adapters.guide.schedule.BaseSessionsAdapter;
import com.brivivel.android.app.model.features.items.Session;

final class ScheduleSessionClickListener implements BaseSessionsAdapter.SessionClickListener {

    private final ScheduleFilteredListFragment fragment;

    private ScheduleSessionClickListener(ScheduleFilteredListFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseSessionsAdapter.SessionClickListener create(ScheduleFilteredListFragment fragment) {
        return new ScheduleSessionClickListener(fragment);
    }

    /**
     * Both arguments are passed through as given, so the position the fragment sees is whatever
     * the adapter reports for that click.
     */
    @Override
    public void onSessionClicked(Session session, int position) {
        fragment.onSessionClick(session, position);
    }
}
