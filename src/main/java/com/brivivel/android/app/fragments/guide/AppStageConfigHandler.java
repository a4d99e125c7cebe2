package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.model.config.AppStageConfig;

import rx.functions.Action1;

/**
 * On each emitted stage config, loads item data for the captured fragment via
 * BaseDetailsFragment.loadItemData.
 */
final class AppStageConfigHandler implements Action1<AppStageConfig> {
    private final BaseDetailsFragment fragment;

    private AppStageConfigHandler(BaseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BaseDetailsFragment fragment) {
        return new AppStageConfigHandler(fragment);
    }

    @Override
    public void call(AppStageConfig appStageConfig) {
        BaseDetailsFragment.loadItemData(fragment, appStageConfig);
    }
}
