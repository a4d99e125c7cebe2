/*
 * The constructor finds the swipe layout, the sticky-header list and the empty view, and assigns
 * them to the fragment's fields. unbind nulls the same three and may run only once.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.NotifyingSwipeRefreshLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Binds the notification center's list, its pull to refresh and its empty view.
 */
public class NotificationCenterFragment_ViewBinding implements Unbinder {
  private NotificationCenterFragment target;

  public NotificationCenterFragment_ViewBinding(NotificationCenterFragment target, View source) {
    this.target = target;

    target.mListSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mListSwipeRefresh'", NotifyingSwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", StickyListHeadersListView.class);
    // This view is looked up as a plain View with no type check, so any kind of view with this id
    // fits.
    target.mNoNotificationsView = Utils.findRequiredView(source, R.id.empty, "field 'mNoNotificationsView'");
  }

  @Override
  public void unbind() {
    NotificationCenterFragment target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListSwipeRefresh = null;
    target.mListView = null;
    target.mNoNotificationsView = null;
  }
}
