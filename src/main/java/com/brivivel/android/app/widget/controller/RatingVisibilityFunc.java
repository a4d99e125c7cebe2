/*
 * Func1 that maps an emitted Boolean to the result of isRatingVisible on the captured controller,
 * called with the captured Action0 and activity. The action and activity stay fixed while each
 * emission is evaluated.
 */
package com.brivivel.android.app.widget.controller;

import com.brivivel.android.app.activities.base.BaseAppActivity;

final class RatingVisibilityFunc implements rx.functions.Func1 {

    private final RatingPanelController controller;
    private final rx.functions.Action0 action;
    private final BaseAppActivity activity;

    private RatingVisibilityFunc(RatingPanelController controller, rx.functions.Action0 action, BaseAppActivity activity) {
        this.controller = controller;
        this.action = action;
        this.activity = activity;
    }

    public static rx.functions.Func1 create(RatingPanelController controller, rx.functions.Action0 action, BaseAppActivity activity) {
        return new RatingVisibilityFunc(controller, action, activity);
    }

    /**
     * Emitted items that are not Boolean make the cast throw ClassCastException.
     */
    @Override
    public Object call(Object isDisplayed) {
        return controller.isRatingVisible(action, activity, (Boolean) isDisplayed);
    }
}
