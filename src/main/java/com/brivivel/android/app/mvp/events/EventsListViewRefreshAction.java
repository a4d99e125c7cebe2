/*
 * One shared, stateless Action1 that passes any EventsListPresenter.View it receives to
 * EventsListPresenterImpl.refreshView; a value of another type fails the cast.
 */
package com.brivivel.android.app.mvp.events;

import rx.functions.Action1;

final class EventsListViewRefreshAction implements Action1 {
  private static final EventsListViewRefreshAction INSTANCE = new EventsListViewRefreshAction();

  private EventsListViewRefreshAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object object) {
    EventsListPresenterImpl.refreshView((EventsListPresenter.View) object);
  }
}
