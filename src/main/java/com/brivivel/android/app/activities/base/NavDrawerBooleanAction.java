/*
 * An RxJava Action0 that, when called, passes the activity and boolean it was created with to the
 * static BaseNavigationDrawerActivity.setNavigationLock, so the lock change runs whenever the
 * action is invoked.
 */
package com.brivivel.android.app.activities.base;

import rx.functions.Action0;

final class NavDrawerBooleanAction implements Action0 {
    private final BaseNavigationDrawerActivity activity;
    private final boolean enabled;

    private NavDrawerBooleanAction(BaseNavigationDrawerActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    public static Action0 create(BaseNavigationDrawerActivity activity, boolean enabled) {
        return new NavDrawerBooleanAction(activity, enabled);
    }

    @Override
    public void call() {
        BaseNavigationDrawerActivity.setNavigationLock(activity, enabled);
    }
}
