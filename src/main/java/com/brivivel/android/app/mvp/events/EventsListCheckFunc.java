/*
 * Holds a string value and, for each Event, returns what EventsListPresenterImpl.checkValue gives
 * for that value and that event.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

import rx.functions.Func1;

final class EventsListCheckFunc implements Func1 {
  private final String value;

  private EventsListCheckFunc(String value) {
    this.value = value;
  }

  public static Func1 create(String value) {
    return new EventsListCheckFunc(value);
  }

  @Override
  public Object call(Object object) {
    return EventsListPresenterImpl.checkValue(value, (Event) object);
  }
}
