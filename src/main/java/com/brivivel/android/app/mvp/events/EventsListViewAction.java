/*
 * One shared, stateless Action1 that takes an EventsListPresenter.View and calls
 * EventsListPresenterImpl.showLoading on it.
 */
package com.brivivel.android.app.mvp.events;

import rx.functions.Action1;

final class EventsListViewAction implements Action1 {
  private static final EventsListViewAction INSTANCE = new EventsListViewAction();

  private EventsListViewAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object object) {
    EventsListPresenterImpl.showLoading((EventsListPresenter.View) object);
  }
}
