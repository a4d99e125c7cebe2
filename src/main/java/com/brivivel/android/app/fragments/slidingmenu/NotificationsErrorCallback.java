/*
 * Shared, stateless Rx error callback that casts each value to Throwable and hands it to
 * NotificationCenterFragment.onBriefcaseSyncError; getInstance always returns the same object.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import rx.functions.Action1;

final class NotificationsErrorCallback implements Action1 {
  private static final NotificationsErrorCallback INSTANCE = new NotificationsErrorCallback();

  private NotificationsErrorCallback() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    NotificationCenterFragment.onBriefcaseSyncError((Throwable) error);
  }
}
