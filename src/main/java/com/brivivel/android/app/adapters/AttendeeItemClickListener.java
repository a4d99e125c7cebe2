package com.brivivel.android.app.adapters;

import android.view.View;

/**
 * Forwards a click on an attendee row, with the position captured at bind time, to the adapter.
 */
final class AttendeeItemClickListener implements View.OnClickListener {

    private final AttendeeAdapter adapter;
    private final int position;

    private AttendeeItemClickListener(AttendeeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(AttendeeAdapter adapter, int position) {
        return new AttendeeItemClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        // The position is the one stored when the row was bound, not looked up again at click
        // time.
        AttendeeAdapter.onItemClick(adapter, position, view);
    }
}
