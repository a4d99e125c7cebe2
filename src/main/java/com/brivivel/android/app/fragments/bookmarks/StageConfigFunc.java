/*
 * Used in a map step that turns the emitted app stage configuration into the list of features the
 * favorites pager works with.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.base.Feature;

import java.util.List;

import rx.functions.Func1;

/**
 * Stateless shared instance reducing a stage config to its features list from stageConfigId.
 */
final class StageConfigFunc implements Func1<AppStageConfig, List<Feature>> {

    private static final StageConfigFunc INSTANCE = new StageConfigFunc();

    private StageConfigFunc() {

    }

    public static Func1<AppStageConfig, List<Feature>> getInstance() {
        return INSTANCE;
    }

    @Override
    public List<Feature> call(AppStageConfig appStageConfig) {
        // Delegates to a static method of the fragment, so no fragment instance is needed and the
        // single shared instance can be reused across subscriptions.
        return FavoritesNotesPagerFragment.stageConfigId(appStageConfig);
    }

}
