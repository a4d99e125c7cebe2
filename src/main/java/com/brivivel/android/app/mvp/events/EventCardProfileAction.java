/*
 * Action1 bound to one EventCardPresenterImpl that casts each emitted item to a Profile and passes
 * it, with that presenter, to the static openProfile.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.profile.Profile;

import rx.functions.Action1;

final class EventCardProfileAction implements Action1 {
  private final EventCardPresenterImpl presenter;

  private EventCardProfileAction(EventCardPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(EventCardPresenterImpl presenter) {
    return new EventCardProfileAction(presenter);
  }

  @Override
  public void call(Object object) {
    // An item of any other type fails this cast with a ClassCastException.
    EventCardPresenterImpl.openProfile(presenter, (Profile) object);
  }
}
