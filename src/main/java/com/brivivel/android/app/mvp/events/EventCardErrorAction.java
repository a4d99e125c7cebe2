/*
 * Error callback bound to one EventCardPresenterImpl: each value it receives is cast to Throwable
 * and passed, with that presenter, to the static handleError.
 */
package com.brivivel.android.app.mvp.events;

import rx.functions.Action1;

final class EventCardErrorAction implements Action1 {
  private final EventCardPresenterImpl presenter;

  private EventCardErrorAction(EventCardPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(EventCardPresenterImpl presenter) {
    return new EventCardErrorAction(presenter);
  }

  @Override
  public void call(Object object) {
    EventCardPresenterImpl.handleError(presenter, (Throwable) object);
  }
}
