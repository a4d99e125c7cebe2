/*
 * Captures a string value and maps each Event to EventsListPresenterImpl.featuredOrderOf for that
 * value and event, so the lookup can be passed around as a function object.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

import rx.functions.Func1;

final class EventsListFeaturedOrderFunc implements Func1 {
  private final String value;

  private EventsListFeaturedOrderFunc(String value) {
    this.value = value;
  }

  public static Func1 create(String value) {
    return new EventsListFeaturedOrderFunc(value);
  }

  @Override
  public Object call(Object object) {
    return EventsListPresenterImpl.featuredOrderOf(value, (Event) object);
  }
}
