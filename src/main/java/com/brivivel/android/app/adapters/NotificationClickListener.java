/*
 * Click handler bound to one notification: create captures the adapter and notification at bind
 * time, and each click hands both, plus the clicked view, to NotificationsAdapter.markRead.
 */
package com.brivivel.android.app.adapters;

import android.view.View;

import com.brivivel.android.app.model.notifications.Notification;

final class NotificationClickListener implements View.OnClickListener {
    private final NotificationsAdapter adapter;
    private final Notification notification;

    private NotificationClickListener(NotificationsAdapter adapter, Notification notification) {
        this.adapter = adapter;
        this.notification = notification;
    }

    public static View.OnClickListener create(NotificationsAdapter adapter, Notification notification) {
        return new NotificationClickListener(adapter, notification);
    }

    @Override
    public void onClick(View view) {
        // The adapter is passed explicitly so markRead acts on the adapter that bound this row.
        NotificationsAdapter.markRead(adapter, notification, view);
    }
}
