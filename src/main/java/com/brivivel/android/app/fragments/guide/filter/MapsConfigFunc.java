/*
 * Maps each AppStageConfig through the maps fragment's mapConfig and returns its result as the
 * next value; one instance is bound to one fragment, which it keeps referenced.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.model.config.AppStageConfig;

import rx.functions.Func1;

final class MapsConfigFunc implements Func1<AppStageConfig, Object> {

    private final MapsFilteredListFragment fragment;

    private MapsConfigFunc(MapsFilteredListFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<AppStageConfig, Object> create(MapsFilteredListFragment fragment) {
        return new MapsConfigFunc(fragment);
    }

    @Override
    public Object call(AppStageConfig config) {
        return fragment.mapConfig(config);
    }
}
