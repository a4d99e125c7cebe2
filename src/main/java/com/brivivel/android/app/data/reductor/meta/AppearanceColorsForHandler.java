package com.brivivel.android.app.data.reductor.meta;

import android.content.Context;

import rx.functions.Func1;

// Forwards each value to the epics together with the captured context.
final class AppearanceColorsForHandler implements Func1 {
    private final AppearanceSettings.AppearanceEpics epics;
    private final Context context;

    private AppearanceColorsForHandler(AppearanceSettings.AppearanceEpics epics, Context context) {
        this.epics = epics;
        this.context = context;
    }

    /**
     * A raw Func1 so it plugs into map on the dispatched actions and yields plain Objects; run
     * hands it the epics' own context.
     */
    public static Func1 create(AppearanceSettings.AppearanceEpics epics, Context context) {
        return new AppearanceColorsForHandler(epics, context);
    }

    @Override
    public Object call(Object obj) {
        // Delegates to the epics' colorsFor, which does the work; the cast fails on any other
        // value type.
        return this.epics.colorsFor(this.context, (com.yheriatovych.reductor.Action) obj);
    }
}
