/*
 * One shared, stateless error callback that casts each value to Throwable and passes it to
 * EventsListPresenterImpl.logError; any other type fails the cast.
 */
package com.brivivel.android.app.mvp.events;

import rx.functions.Action1;

final class EventsListErrorAction implements Action1 {
  private static final EventsListErrorAction INSTANCE = new EventsListErrorAction();

  private EventsListErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object object) {
    EventsListPresenterImpl.logError((Throwable) object);
  }
}
