/*
 * Predicate that, for each Event, asks the presenter's isPastEvent using a date captured at
 * creation, and so picks out the past section.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

import rx.functions.Func1;

final class PastEventFilterFunc implements Func1 {
  private final EventsPresenterImpl presenter;

  /**
   * EventsResponseAction passes the same date to NotPastEventFilterFunc, so the two lists split on
   * the same day.
   */
  private final org.threeten.bp.LocalDate date;

  private PastEventFilterFunc(EventsPresenterImpl presenter, org.threeten.bp.LocalDate date) {
    this.presenter = presenter;
    this.date = date;
  }

  public static Func1 create(EventsPresenterImpl presenter, org.threeten.bp.LocalDate date) {
    return new PastEventFilterFunc(presenter, date);
  }

  @Override
  public Object call(Object object) {
    return presenter.isPastEvent(date, (Event) object);
  }
}
