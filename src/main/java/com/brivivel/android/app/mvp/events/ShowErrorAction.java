/*
 * Error callback bound to a view that first switches it to its error state and then logs the
 * Throwable; a value of another type fails the cast only after showError has run.
 */
package com.brivivel.android.app.mvp.events;

import rx.functions.Action1;

final class ShowErrorAction implements Action1 {
  private final EventsPresenter.View view;

  private ShowErrorAction(EventsPresenter.View view) {
    this.view = view;
  }

  public static Action1 create(EventsPresenter.View view) {
    return new ShowErrorAction(view);
  }

  @Override
  public void call(Object object) {
    view.showError();
    timber.log.Timber.e((Throwable) object, "ERROR");
  }
}
