/*
 * List item click listener that holds a NotificationCenterFragment and its NotificationsAdapter
 * from creation. On each click it passes both, with all four click arguments unchanged, to the
 * static NotificationCenterFragment.onNotificationItemClick.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.view.View;
import android.widget.AdapterView;

import com.brivivel.android.app.adapters.NotificationsAdapter;

final class NotificationItemClickListener implements AdapterView.OnItemClickListener {
  private final NotificationCenterFragment fragment;

  private final NotificationsAdapter adapter;

  private NotificationItemClickListener(NotificationCenterFragment fragment,
      NotificationsAdapter adapter) {
    this.fragment = fragment;
    this.adapter = adapter;
  }

  public static AdapterView.OnItemClickListener create(NotificationCenterFragment fragment,
      NotificationsAdapter adapter) {
    return new NotificationItemClickListener(fragment, adapter);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The captured adapter and the parent view are both passed on, so the handler can use either
    // one.
    NotificationCenterFragment.onNotificationItemClick(fragment, adapter, parent, view, position, id);
  }
}
