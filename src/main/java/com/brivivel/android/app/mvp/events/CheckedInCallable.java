/*
 * Deferred lookup of one event's checked-in flag; EventsPresenterImpl.onEventClicked passes it to
 * Utils.nullSafe with false as the default.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

import rx.functions.Func0;

final class CheckedInCallable implements Func0 {
  private final Event event;

  private CheckedInCallable(Event event) {
    this.event = event;
  }

  public static Func0 create(Event event) {
    return new CheckedInCallable(event);
  }

  @Override
  public Object call() {
    return event.checkedIn();
  }
}
