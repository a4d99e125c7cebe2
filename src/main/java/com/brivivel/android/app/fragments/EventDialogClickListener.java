/*
 * Dialog button listener that captures an EventsListFragment and one Event, then passes both, with
 * the dialog and the clicked button's which value, to EventsListFragment.onCheckoutConfirmed.
 */
package com.brivivel.android.app.fragments;

import android.content.DialogInterface;

import com.brivivel.android.app.model.events.Event;

final class EventDialogClickListener implements DialogInterface.OnClickListener {
    private final EventsListFragment fragment;
    private final Event event;

    private EventDialogClickListener(EventsListFragment eventsListFragment, Event event) {
        this.fragment = eventsListFragment;
        this.event = event;
    }

    public static DialogInterface.OnClickListener create(EventsListFragment eventsListFragment, Event event) {
        return new EventDialogClickListener(eventsListFragment, event);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The int is the which argument from DialogInterface.OnClickListener, naming the pressed
        // button or list item.
        EventsListFragment.onCheckoutConfirmed(this.fragment, this.event, dialogInterface, i);
    }
}
