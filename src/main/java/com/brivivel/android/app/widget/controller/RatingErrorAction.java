/*
 * Action1 for error callbacks: it casts the emitted item to Throwable and passes it, with the
 * captured activity, to RatingPanelController.logOnError.
 */
package com.brivivel.android.app.widget.controller;

import com.brivivel.android.app.activities.base.BaseAppActivity;

final class RatingErrorAction implements rx.functions.Action1 {

    private final BaseAppActivity activity;

    private RatingErrorAction(BaseAppActivity activity) { this.activity = activity; }

    public static rx.functions.Action1 create(BaseAppActivity activity) {
        return new RatingErrorAction(activity);
    }

    @Override
    public void call(Object throwable) {
        RatingPanelController.logOnError(activity, (Throwable) throwable);
    }
}
