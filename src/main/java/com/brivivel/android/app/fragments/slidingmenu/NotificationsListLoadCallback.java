/*
 * Shared, stateless Rx callback that casts each emitted value to a raw List and passes it to
 * NotificationCenterFragment.onRefreshLoaded; getInstance always returns the same object.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import java.util.List;

import rx.functions.Action1;

final class NotificationsListLoadCallback implements Action1 {
  private static final NotificationsListLoadCallback INSTANCE = new NotificationsListLoadCallback();

  private NotificationsListLoadCallback() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object notifications) {
    NotificationCenterFragment.onRefreshLoaded((List) notifications);
  }
}
