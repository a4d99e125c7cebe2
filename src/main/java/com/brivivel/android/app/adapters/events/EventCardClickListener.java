/*
 * Click handler for an event card that forwards the event at its bound position to the adapter's
 * eventCardAction.
 */
package com.brivivel.android.app.adapters.events;

import android.view.View;

final class EventCardClickListener implements View.OnClickListener {

    private final BaseEventCardAdapter adapter;
    private final int position;

    private EventCardClickListener(BaseEventCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(BaseEventCardAdapter adapter, int position) {
        return new EventCardClickListener(adapter, position);
    }


    @Override
    public void onClick(View v) {
        // Clicks are ignored while no action is set; the action is read at click time, so setting
        // it after binding still works.
        if (adapter.eventCardAction != null) {
            adapter.eventCardAction.call(adapter.getEventAt(position));
        }
    }
}
