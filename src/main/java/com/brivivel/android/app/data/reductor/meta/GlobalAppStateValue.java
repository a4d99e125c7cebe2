/*
 * Immutable value form of GlobalAppState that bundles four parts: a string-keyed dexx map of stage
 * states, the access settings state, the briefcases state and the appearance settings state. The
 * constructor rejects null for each part, so toString, equals and hashCode can dereference every
 * field without checks. Equality compares all four parts against any GlobalAppState, and the hash
 * mixes them in the order they are declared.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;

final class GlobalAppStateValue extends GlobalAppState {

    /**
     * Its accessor keeps package access, while the other three accessors are public.
     */
    private final com.github.andrewoma.dexx.collection.Map<String, AppStageState> appStates;
    private final AccessSettings.State accessSettings;
    private final Briefcases.State briefcases;
    private final AppearanceSettings.State appearanceSettings;

    GlobalAppStateValue(
            com.github.andrewoma.dexx.collection.Map<String, AppStageState> appStates,
            AccessSettings.State accessSettings,
            Briefcases.State briefcases,
            AppearanceSettings.State appearanceSettings) {
        // The checks run in parameter order, so when several arguments are null the exception
        // names the first one, starting with appStates.
        if (appStates == null) {
            throw new NullPointerException("Null appStates");
        }
        this.appStates = appStates;
        if (accessSettings == null) {
            throw new NullPointerException("Null accessSettings");
        }
        this.accessSettings = accessSettings;
        if (briefcases == null) {
            throw new NullPointerException("Null briefcases");
        }
        this.briefcases = briefcases;
        if (appearanceSettings == null) {
            throw new NullPointerException("Null appearanceSettings");
        }
        this.appearanceSettings = appearanceSettings;
    }

    @Override
    com.github.andrewoma.dexx.collection.Map<String, AppStageState> appStates() {
        return appStates;
    }

    @Override
    public AccessSettings.State accessSettings() {
        return accessSettings;
    }

    @Override
    public Briefcases.State briefcases() {
        return briefcases;
    }

    @Override
    public AppearanceSettings.State appearanceSettings() {
        return appearanceSettings;
    }

    @Override
    public String toString() {
        return "GlobalAppState{"
                + "appStates=" + appStates + ", "
                + "accessSettings=" + accessSettings + ", "
                + "briefcases=" + briefcases + ", "
                + "appearanceSettings=" + appearanceSettings
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GlobalAppState) {
            GlobalAppState that = (GlobalAppState) o;
            // The comparison stops at the first unequal part, going appStates, accessSettings,
            // briefcases, appearanceSettings, and uses the other object's accessors so it works
            // for any GlobalAppState subclass.
            return this.appStates.equals(that.appStates())
                    && this.accessSettings.equals(that.accessSettings())
                    && this.briefcases.equals(that.briefcases())
                    && this.appearanceSettings.equals(that.appearanceSettings());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs the next field's hash; because hashCode
        // and equals use the same four fields, equal states always hash alike.
        int h = 1;
        h *= 1000003;
        h ^= this.appStates.hashCode();
        h *= 1000003;
        h ^= this.accessSettings.hashCode();
        h *= 1000003;
        h ^= this.briefcases.hashCode();
        h *= 1000003;
        h ^= this.appearanceSettings.hashCode();
        return h;
    }

}
