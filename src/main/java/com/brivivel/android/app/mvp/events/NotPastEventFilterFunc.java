/*
 * Predicate that negates presenter.isPastEvent against a date fixed at creation, and so builds the
 * upcoming list.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

import rx.functions.Func1;

final class NotPastEventFilterFunc implements Func1 {
  private final EventsPresenterImpl presenter;

  private final org.threeten.bp.LocalDate date;

  private NotPastEventFilterFunc(EventsPresenterImpl presenter, org.threeten.bp.LocalDate date) {
    this.presenter = presenter;
    this.date = date;
  }

  public static Func1 create(EventsPresenterImpl presenter, org.threeten.bp.LocalDate date) {
    return new NotPastEventFilterFunc(presenter, date);
  }

  @Override
  public Object call(Object object) {
    // With the date on the 10th, events ending on the 10th or with no end date pass, while an end
    // on the 9th does not.
    return !presenter.isPastEvent(date, (Event) object);
  }
}
