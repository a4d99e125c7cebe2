package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.widget.NotifyingSwipeRefreshLayout;

/**
 * Zero-argument action bound to one refresh layout, so each run acts on the layout captured at
 * creation.
 */
final class NotificationRefreshAction implements rx.c.a_2 {
  private final NotifyingSwipeRefreshLayout layout;

  private NotificationRefreshAction(NotifyingSwipeRefreshLayout layout) {
    this.layout = layout;
  }

  public static rx.c.a_2 create(NotifyingSwipeRefreshLayout layout) {
    return new NotificationRefreshAction(layout);
  }

  @Override
  public void a() {
    NotificationCenterFragment.access$2000(layout);
  }
}
