/*
 * Shared, stateless Rx error callback that casts each value to Throwable and hands it to
 * NotificationCenterFragment.onRefreshError; getInstance always returns the same object.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import rx.functions.Action1;

final class NotificationsLoadErrorCallback implements Action1 {
  private static final NotificationsLoadErrorCallback INSTANCE = new NotificationsLoadErrorCallback();

  private NotificationsLoadErrorCallback() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    NotificationCenterFragment.onRefreshError((Throwable) error);
  }
}
