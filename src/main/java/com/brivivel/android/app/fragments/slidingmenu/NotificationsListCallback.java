/*
 * Shared, stateless Rx callback that casts each emitted value to a raw List and passes it to
 * NotificationCenterFragment.onBriefcasesSynced; the element types are not checked here.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import java.util.List;

import rx.functions.Action1;

final class NotificationsListCallback implements Action1 {
  private static final NotificationsListCallback INSTANCE = new NotificationsListCallback();

  private NotificationsListCallback() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object notifications) {
    NotificationCenterFragment.onBriefcasesSynced((List) notifications);
  }
}
