/*
 * Deferred call bound to a presenter and one Event: nothing is fetched at creation, and each
 * call() runs EventsListPresenterImpl.fetchEvent for that pair.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

import rx.functions.Func0;

final class EventsListFetchCallable implements Func0 {
  private final EventsListPresenterImpl presenter;

  private final Event event;

  private EventsListFetchCallable(EventsListPresenterImpl presenter, Event event) {
    this.presenter = presenter;
    this.event = event;
  }

  public static Func0 create(EventsListPresenterImpl presenter, Event event) {
    return new EventsListFetchCallable(presenter, event);
  }

  @Override
  public Object call() {
    // The result is returned untyped, so callers must cast it.
    return EventsListPresenterImpl.fetchEvent(presenter, event);
  }
}
