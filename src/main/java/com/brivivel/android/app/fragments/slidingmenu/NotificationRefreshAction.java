/*
 * Rx no-argument action that passes the NotifyingSwipeRefreshLayout captured at creation to
 * NotificationCenterFragment.onRefreshTerminated; Action0 gets no value, so the call is the same
 * however it was triggered.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.widget.NotifyingSwipeRefreshLayout;

final class NotificationRefreshAction implements rx.functions.Action0 {
  private final NotifyingSwipeRefreshLayout layout;

  private NotificationRefreshAction(NotifyingSwipeRefreshLayout layout) {
    this.layout = layout;
  }

  public static rx.functions.Action0 create(NotifyingSwipeRefreshLayout layout) {
    return new NotificationRefreshAction(layout);
  }

  @Override
  public void call() {
    NotificationCenterFragment.onRefreshTerminated(layout);
  }
}
