/*
 * Action1 bound to one EventsListPresenterImpl that casts each emitted item to an
 * android.util.Pair and passes it, with that presenter, to the static updatePair.
 */
package com.brivivel.android.app.mvp.events;

import android.util.Pair;

import rx.functions.Action1;

final class EventsListUpdateAction implements Action1 {
  private final EventsListPresenterImpl presenter;

  private EventsListUpdateAction(EventsListPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(EventsListPresenterImpl presenter) {
    return new EventsListUpdateAction(presenter);
  }

  @Override
  public void call(Object object) {
    EventsListPresenterImpl.updatePair(presenter, (Pair) object);
  }
}
