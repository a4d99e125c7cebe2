/*
 * Shared, stateless Rx error callback that casts each value to Throwable and hands it to
 * NotificationCenterFragment.onReadSaveError; getInstance always returns the same object.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import rx.functions.Action1;

final class NotificationErrorLogCallback implements Action1 {
  private static final NotificationErrorLogCallback INSTANCE = new NotificationErrorLogCallback();

  private NotificationErrorLogCallback() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    NotificationCenterFragment.onReadSaveError((Throwable) error);
  }
}
