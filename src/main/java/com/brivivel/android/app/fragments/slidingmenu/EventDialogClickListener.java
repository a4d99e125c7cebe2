/*
 * Turns a dialog button click into a call to the static NavigationFragment.onLeaveConfirmed,
 * passing along the fragment and event captured at creation.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.content.DialogInterface;

import com.brivivel.android.app.model.events.Event;

final class EventDialogClickListener implements DialogInterface.OnClickListener {
  private final NavigationFragment fragment;

  private final Event event;

  private EventDialogClickListener(NavigationFragment fragment, Event event) {
    this.fragment = fragment;
    this.event = event;
  }

  public static DialogInterface.OnClickListener create(NavigationFragment fragment, Event event) {
    return new EventDialogClickListener(fragment, event);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The dialog and the button index are passed on unchanged, so the handler decides which button
    // counts as confirming.
    NavigationFragment.onLeaveConfirmed(fragment, event, dialog, which);
  }
}
