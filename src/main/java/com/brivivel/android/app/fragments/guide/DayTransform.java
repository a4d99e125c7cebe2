package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.model.features.items.Day;

import rx.functions.Func1;

/**
 * Stateless day formatter shared as one instance; delegates each Day to
 * BaseDetailsFragment.toDayString.
 */
final class DayTransform implements Func1<Day, Object> {
    private static final DayTransform INSTANCE = new DayTransform();

    private DayTransform() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Day day) {
        return BaseDetailsFragment.toDayString(day);
    }
}
