/*
 * Shared two-argument combiner that packs a ScheduleFeature and a session list into one
 * android.util.Pair, so a later step can receive both together; it holds no state.
 */
package com.brivivel.android.app.fragments.guide;

import android.util.Pair;

import com.brivivel.android.app.model.features.guide.ScheduleFeature;

import java.util.List;

import rx.functions.Func2;

final class ScheduleFeatureJoiner implements Func2<ScheduleFeature, List, Pair<ScheduleFeature, List>> {
    private static final ScheduleFeatureJoiner INSTANCE = new ScheduleFeatureJoiner();

    private ScheduleFeatureJoiner() {
    }

    public static Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Pair<ScheduleFeature, List> call(ScheduleFeature feature, List sessions) {
        return Pair.create(feature, sessions);
    }
}
