package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.model.features.items.Day;

import rx.functions.Func1;

/**
 * Stateless day-to-sessions function shared as one instance; delegates each Day to
 * BaseDetailsFragment.daySessions.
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
        return BaseDetailsFragment.daySessions(day);
    }
}
