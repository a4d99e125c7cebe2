package com.brivivel.android.app.data.reductor.meta;

import android.content.Context;

import rx.functions.Func1;

// Forwards each value to the epics together with the captured context.
final class AppearanceSaveColorsHandler implements Func1 {
    private final AppearanceSettings.AppearanceEpics epics;
    private final Context context;

    private AppearanceSaveColorsHandler(AppearanceSettings.AppearanceEpics epics, Context context) {
        this.epics = epics;
        this.context = context;
    }

    /**
     * Used with flatMap, so call must give an Observable; saveColors gives an empty one, so saving
     * dispatches nothing.
     */
    public static Func1 create(AppearanceSettings.AppearanceEpics epics, Context context) {
        return new AppearanceSaveColorsHandler(epics, context);
    }

    @Override
    public Object call(Object obj) {
        // Same pattern as the other handler but through saveColors; a value that is not
        // com.yheriatovych.reductor.Action throws ClassCastException here.
        return this.epics.saveColors(this.context, (com.yheriatovych.reductor.Action) obj);
    }
}
