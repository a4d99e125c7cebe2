/*
 * One shared, stateless Action1 that passes any EventsListPresenter.View it receives to
 * EventsListPresenterImpl.showErrorView; because it holds no state, one instance serves every
 * view.
 */
package com.brivivel.android.app.mvp.events;

import rx.functions.Action1;

final class EventsListErrorViewAction implements Action1 {
  private static final EventsListErrorViewAction INSTANCE = new EventsListErrorViewAction();

  private EventsListErrorViewAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object object) {
    EventsListPresenterImpl.showErrorView((EventsListPresenter.View) object);
  }
}
