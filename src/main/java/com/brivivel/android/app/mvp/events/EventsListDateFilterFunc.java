/*
 * Per-event Func1 that captures a date and a string value at creation and passes each Event, with
 * both, to EventsListPresenterImpl.filterByDate.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

import rx.functions.Func1;

final class EventsListDateFilterFunc implements Func1 {
  /**
   * Captured once, so a new instance is needed whenever the reference date changes.
   */
  private final org.threeten.bp.LocalDate date;

  private final String value;

  private EventsListDateFilterFunc(org.threeten.bp.LocalDate date, String value) {
    this.date = date;
    this.value = value;
  }

  public static Func1 create(org.threeten.bp.LocalDate date, String value) {
    return new EventsListDateFilterFunc(date, value);
  }

  @Override
  public Object call(Object object) {
    return EventsListPresenterImpl.filterByDate(date, value, (Event) object);
  }
}
