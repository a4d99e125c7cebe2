package com.brivivel.android.app.fragments.slidingmenu;

import rx.functions.Action1;

/**
 * Forwards each emitted String query to the captured NotificationCenterFragment. Non-string values
 * throw on the cast.
 */
final class NotificationQueryCallback implements Action1 {
  private final NotificationCenterFragment fragment;

  private NotificationQueryCallback(NotificationCenterFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(NotificationCenterFragment fragment) {
    return new NotificationQueryCallback(fragment);
  }

  @Override
  public void call(Object value) {
    NotificationCenterFragment.access$3000(fragment, (String) value);
  }
}
