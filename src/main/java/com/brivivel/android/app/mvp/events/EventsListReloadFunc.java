/*
 * Per-event Func1 that captures a date and a string value and maps each Event through
 * EventsListPresenterImpl.reloadByDate with both.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

import rx.functions.Func1;

final class EventsListReloadFunc implements Func1 {
  /**
   * Fixed at creation, so a reload against another date needs a new instance.
   */
  private final org.threeten.bp.LocalDate date;

  private final String value;

  private EventsListReloadFunc(org.threeten.bp.LocalDate date, String value) {
    this.date = date;
    this.value = value;
  }

  public static Func1 create(org.threeten.bp.LocalDate date, String value) {
    return new EventsListReloadFunc(date, value);
  }

  @Override
  public Object call(Object object) {
    return EventsListPresenterImpl.reloadByDate(date, value, (Event) object);
  }
}
