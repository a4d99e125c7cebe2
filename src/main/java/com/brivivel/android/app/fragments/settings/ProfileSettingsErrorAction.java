/*
 * One instance is built when the class loads and serves every caller. Its Action1 of Throwable is
 * the shape of an RxJava error callback, and it hands each error to
 * AppSettingsFragment.onSettingError.
 */
package com.brivivel.android.app.fragments.settings;

import rx.functions.Action1;

/**
 * Stateless shared instance that logs a failed setting change, via
 * AppSettingsFragment.onSettingError.
 */
final class ProfileSettingsErrorAction implements Action1<Throwable> {

    private static final ProfileSettingsErrorAction INSTANCE = new ProfileSettingsErrorAction();

    /**
     * Private, so getInstance always returns the same shared object.
     */
    private ProfileSettingsErrorAction() { }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        AppSettingsFragment.onSettingError(throwable);
    }
}
