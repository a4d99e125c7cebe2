/*
 * Key function holding a string value that maps each Event to the result of
 * EventsListPresenterImpl.eventKeyOf for that value; each value needs its own instance.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

import rx.functions.Func1;

final class EventsListEventKeyFunc implements Func1 {
  private final String value;

  private EventsListEventKeyFunc(String value) {
    this.value = value;
  }

  public static Func1 create(String value) {
    return new EventsListEventKeyFunc(value);
  }

  @Override
  public Object call(Object object) {
    return EventsListPresenterImpl.eventKeyOf(value, (Event) object);
  }
}
