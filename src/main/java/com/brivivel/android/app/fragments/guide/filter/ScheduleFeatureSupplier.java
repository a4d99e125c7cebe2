/*
 * Captures one ScheduleFeature and, each time it is called, returns
 * ScheduleFiltersHelper.createMockFeature applied to that feature; every call invokes the helper
 * again rather than reusing a result.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.model.features.guide.ScheduleFeature;

import rx.functions.Func0;

final class ScheduleFeatureSupplier implements Func0<Object> {

    private final ScheduleFeature feature;

    private ScheduleFeatureSupplier(ScheduleFeature feature) {
        this.feature = feature;
    }

    public static Func0<Object> create(ScheduleFeature feature) {
        return new ScheduleFeatureSupplier(feature);
    }

    @Override
    public Object call() {
        return ScheduleFiltersHelper.createMockFeature(feature);
    }
}
