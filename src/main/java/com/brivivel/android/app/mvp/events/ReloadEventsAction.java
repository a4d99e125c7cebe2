/*
 * Callback for refresh notifications that ignores its argument and asks the presenter to stop the
 * view's reloading indicator through StopReloadingAction.
 */
package com.brivivel.android.app.mvp.events;

import rx.functions.Action1;

final class ReloadEventsAction implements Action1 {
  private final EventsPresenterImpl presenter;

  private ReloadEventsAction(EventsPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(EventsPresenterImpl presenter) {
    return new ReloadEventsAction(presenter);
  }

  @Override
  public void call(Object object) {
    // Runs for every notification, so an error also ends reloading.
    presenter.withView(StopReloadingAction.getInstance());
  }
}
