/*
 * Action0 that calls RatingPanelController.refresh with the fragment and activity captured by
 * create each time it runs. It takes no input, so one instance can run any number of times with
 * identical arguments.
 */
package com.brivivel.android.app.widget.controller;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.base.BaseAppFragment;

final class RatingRefreshAction implements rx.functions.Action0 {

    private final BaseAppFragment fragment;
    private final BaseAppActivity activity;

    private RatingRefreshAction(BaseAppFragment fragment, BaseAppActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public static rx.functions.Action0 create(BaseAppFragment fragment, BaseAppActivity activity) {
        return new RatingRefreshAction(fragment, activity);
    }

    @Override
    public void call() {
        RatingPanelController.refresh(fragment, activity);
    }
}
