/*
 * One shared, stateless Action1 that casts its argument to the events view and turns its reloading
 * indicator off; ReloadEventsAction applies it through withView.
 */
package com.brivivel.android.app.mvp.events;

import rx.functions.Action1;

final class StopReloadingAction implements Action1 {
  private static final StopReloadingAction INSTANCE = new StopReloadingAction();

  private StopReloadingAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object object) {
    EventsPresenter.View view = (EventsPresenter.View) object;
    view.setReloading(false);
  }
}
