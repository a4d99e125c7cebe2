/*
 * Captures a string value and maps a whole List through EventsListPresenterImpl.applyValue, so it
 * works on lists rather than on single events.
 */
package com.brivivel.android.app.mvp.events;

import java.util.List;

import rx.functions.Func1;

final class EventsListValueFunc implements Func1 {
  private final String value;

  private EventsListValueFunc(String value) {
    this.value = value;
  }

  public static Func1 create(String value) {
    return new EventsListValueFunc(value);
  }

  @Override
  public Object call(Object object) {
    return EventsListPresenterImpl.applyValue(value, (List) object);
  }
}
