/*
 * Func1 that maps each emitted fragment to the result of RatingPanelController.isFragmentAccepted
 * for the captured activity. Emitted items must be BaseAppFragment instances, or the cast throws.
 */
package com.brivivel.android.app.widget.controller;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.base.BaseAppFragment;

final class FragmentRatingFunc implements rx.functions.Func1 {

    private final BaseAppActivity activity;

    private FragmentRatingFunc(BaseAppActivity activity) { this.activity = activity; }

    public static rx.functions.Func1 create(BaseAppActivity activity) {
        return new FragmentRatingFunc(activity);
    }

    @Override
    public Object call(Object fragment) { return RatingPanelController.isFragmentAccepted(activity, (BaseAppFragment) fragment); }
}
