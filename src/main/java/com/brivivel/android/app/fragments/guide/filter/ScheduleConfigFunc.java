/*
 * Instance-bound function that maps each AppStageConfig through the schedule fragment's mapConfig
 * and returns its result, the schedule counterpart of MapsConfigFunc; it keeps that fragment
 * referenced while held.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.model.config.AppStageConfig;

import rx.functions.Func1;

final class ScheduleConfigFunc implements Func1<AppStageConfig, Object> {

    private final ScheduleFilteredListFragment fragment;

    private ScheduleConfigFunc(ScheduleFilteredListFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<AppStageConfig, Object> create(ScheduleFilteredListFragment fragment) {
        return new ScheduleConfigFunc(fragment);
    }

    @Override
    public Object call(AppStageConfig config) {
        return fragment.mapConfig(config);
    }
}
