package com.brivivel.android.app.utils;

import com.brivivel.android.app.dagger.components.AppStageComponent;

/**
 * A screen whose fields come from the app stage's component; BaseAppActivity.inject hands it the
 * component of the stage it belongs to.
 */
public interface AppStageInjectable {

    /**
     * The component differs per stage, so fields are injected from the one passed here.
     */
    void injectMembers(AppStageComponent component);
}
