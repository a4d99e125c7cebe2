package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;

/**
 * The root state: one state per app stage, keyed by stage, and the app-wide access, briefcase and
 * appearance states. {@link GlobalAppStateValue} implements it.
 */
public abstract class GlobalAppState {

    /**
     * Package-private, unlike the other slices, so the per-stage states are reached only from
     * within this package.
     */
    abstract com.github.andrewoma.dexx.collection.Map<String, AppStageState> appStates();

    public abstract AccessSettings.State accessSettings();

    public abstract Briefcases.State briefcases();

    public abstract AppearanceSettings.State appearanceSettings();
}
