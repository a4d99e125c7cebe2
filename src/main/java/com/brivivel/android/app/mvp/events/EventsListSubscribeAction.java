/*
 * Action1 bound to one EventsListPresenterImpl that receives rx.Notification values, such as those
 * made by materialize, and passes each one, with that presenter, to onSubscribed.
 */
package com.brivivel.android.app.mvp.events;

import rx.functions.Action1;

final class EventsListSubscribeAction implements Action1 {
  private final EventsListPresenterImpl presenter;

  private EventsListSubscribeAction(EventsListPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(EventsListPresenterImpl presenter) {
    return new EventsListSubscribeAction(presenter);
  }

  @Override
  public void call(Object object) {
    EventsListPresenterImpl.onSubscribed(presenter, (rx.Notification) object);
  }
}
