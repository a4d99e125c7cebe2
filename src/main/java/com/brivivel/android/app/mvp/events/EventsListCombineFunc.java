/*
 * Func2 bound to a presenter and a list view type that joins a List and a String through
 * EventsListPresenterImpl.combine.
 */
package com.brivivel.android.app.mvp.events;

import java.util.List;

import rx.functions.Func2;

final class EventsListCombineFunc implements Func2 {
  private final EventsListPresenterImpl presenter;

  private final EventsListPresenter.View.Type type;

  private EventsListCombineFunc(EventsListPresenterImpl presenter, EventsListPresenter.View.Type type) {
    this.presenter = presenter;
    this.type = type;
  }

  public static Func2 create(EventsListPresenterImpl presenter,
      EventsListPresenter.View.Type type) {
    return new EventsListCombineFunc(presenter, type);
  }

  @Override
  public Object call(Object o, Object o2) {
    // The first argument must be a List and the second a String, so the order of sources in the
    // combining operator matters.
    return EventsListPresenterImpl.combine(presenter, type, (List) o, (String) o2);
  }
}
