package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.config.AppStageConfig;

import rx.functions.Func1;

/**
 * Stateless shared instance reducing a stage config to the string from stageConfigId.
 */
final class StageConfigFunc implements Func1<AppStageConfig, String> {

    private static final StageConfigFunc INSTANCE = new StageConfigFunc();

    private StageConfigFunc() {

    }

    public static Func1<AppStageConfig, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String call(AppStageConfig appStageConfig) {
        return FavoritesNotesPagerFragment.stageConfigId(appStageConfig);
    }

}
