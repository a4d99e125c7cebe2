/*
 * A click listener that holds one activity and sends every click, with the clicked view, to the
 * static BaseNavigationDrawerActivity.onClick helper; it is built only through create.
 */
package com.brivivel.android.app.activities.base;

import android.view.View;

final class NavDrawerClickListener implements View.OnClickListener {
    private final BaseNavigationDrawerActivity activity;

    private NavDrawerClickListener(BaseNavigationDrawerActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BaseNavigationDrawerActivity activity) {
        return new NavDrawerClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        BaseNavigationDrawerActivity.onClick(activity, v);
    }
}
