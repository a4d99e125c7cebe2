/*
 * Carries a presenter and an enabled flag chosen at creation, and calls the static updateEnabled
 * with both on each emitted IdAndRev.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.IdAndRev;

import rx.functions.Action1;

final class EventCardUpdateAction implements Action1 {
  private final EventCardPresenterImpl presenter;

  /**
   * Fixed for each instance, so enabling and disabling each need their own action.
   */
  private final boolean enabled;

  private EventCardUpdateAction(EventCardPresenterImpl presenter, boolean enabled) {
    this.presenter = presenter;
    this.enabled = enabled;
  }

  public static Action1 create(EventCardPresenterImpl presenter, boolean enabled) {
    return new EventCardUpdateAction(presenter, enabled);
  }

  @Override
  public void call(Object object) {
    EventCardPresenterImpl.updateEnabled(presenter, enabled, (IdAndRev) object);
  }
}
