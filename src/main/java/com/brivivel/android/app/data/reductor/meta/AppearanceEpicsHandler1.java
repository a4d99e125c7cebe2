package com.brivivel.android.app.data.reductor.meta;

import android.content.Context;

import rx.functions.Func1;

// Forwards each value to the epics together with the captured context.
final class AppearanceEpicsHandler1 implements Func1 {
    private final AppearanceSettings.AppearanceEpics epics;
    private final Context context;

    private AppearanceEpicsHandler1(AppearanceSettings.AppearanceEpics epics, Context context) {
        this.epics = epics;
        this.context = context;
    }

    public static Func1 create(AppearanceSettings.AppearanceEpics epics, Context context) {
        return new AppearanceEpicsHandler1(epics, context);
    }

    @Override
    public Object call(Object obj) {
        // Delegates to the epics' colorsFor, which does the work; the cast fails on any other
        // value type.
        return this.epics.colorsFor(this.context, (com.yheriatovych.reductor.Action) obj);
    }
}
