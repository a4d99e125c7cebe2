package com.brivivel.android.app.fragments.slidingmenu;

import rx.functions.Action1;

/**
 * Forwards each emitted String notification id to the captured NotificationCenterFragment.
 * Non-string values throw on the cast.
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
    NotificationCenterFragment.onFirstNotificationId(fragment, (String) value);
  }
}
