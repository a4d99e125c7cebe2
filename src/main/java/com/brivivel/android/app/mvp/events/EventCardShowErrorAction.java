/*
 * Error callback bound to one EventCardPresenterImpl that passes each Throwable to the static
 * showError; it differs from EventCardErrorAction only in the presenter method it calls.
 */
package com.brivivel.android.app.mvp.events;

import rx.functions.Action1;

final class EventCardShowErrorAction implements Action1 {
  private final EventCardPresenterImpl presenter;

  private EventCardShowErrorAction(EventCardPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(EventCardPresenterImpl presenter) {
    return new EventCardShowErrorAction(presenter);
  }

  @Override
  public void call(Object object) {
    EventCardPresenterImpl.showError(presenter, (Throwable) object);
  }
}
