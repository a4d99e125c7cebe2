/*
 * Fills a MainActivity's injected fields from providers given once at construction. The first ten
 * providers go to a BaseAppActivity injector, which injectMembers runs before setting the
 * activity's own appSettingsProvider and accessCursor, so the base fields are filled first. Each
 * provider's get is called again on every injection, so whether two activities share a value is up
 * to the providers.
 */
package com.brivivel.android.app.activities;

import android.content.SharedPreferences;

import com.brivivel.android.app.activities.base.BaseAppActivity_MembersInjector;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects BaseAppActivity's fields, then MainActivity's own.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Built in the constructor from the first ten providers, in the order
   * BaseAppActivity_MembersInjector.create takes them.
   */
  private final MembersInjector<com.brivivel.android.app.activities.base.BaseAppActivity> supertypeInjector;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<com.yheriatovych.reductor.Cursor<AccessSettings.State>> accessCursorProvider;

  /**
   * The arguments keep a fixed order: the ten for BaseAppActivity, then the two for MainActivity;
   * the two SharedPreferences providers are told apart only by their position.
   */
  public MainActivity_MembersInjector(
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<HoustonProvider> mHoustonProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<SharedPreferences> mEventSharedPreferencesProvider,
      Provider<SharedPreferences> mAppSharedPreferencesProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<com.yheriatovych.reductor.Cursor<AccessSettings.State>> accessCursorProvider) {
    this.supertypeInjector = BaseAppActivity_MembersInjector.create(appIdProvider, eventIdProvider,
        mHoustonProvider, mAppMetadataHelperProvider, mBriefcaseHelperProvider, appConfigsProvider,
        appColorsCursorProvider, mKeenHelperProvider, mEventSharedPreferencesProvider,
        mAppSharedPreferencesProvider);
    // These asserts run only when Java assertions are enabled; without them a null provider passes
    // here and fails only at its get in injectMembers.
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert accessCursorProvider != null;
    this.accessCursorProvider = accessCursorProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and only passes them on.
   */
  public static MembersInjector<MainActivity> create(
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<HoustonProvider> mHoustonProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<SharedPreferences> mEventSharedPreferencesProvider,
      Provider<SharedPreferences> mAppSharedPreferencesProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<com.yheriatovych.reductor.Cursor<AccessSettings.State>> accessCursorProvider) {
    return new MainActivity_MembersInjector(appIdProvider, eventIdProvider, mHoustonProvider,
        mAppMetadataHelperProvider, mBriefcaseHelperProvider, appConfigsProvider,
        appColorsCursorProvider, mKeenHelperProvider, mEventSharedPreferencesProvider,
        mAppSharedPreferencesProvider, appSettingsProvider, accessCursorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields come first, so appId, eventId and the rest are set before MainActivity's own
    // fields.
    supertypeInjector.injectMembers(instance);
    instance.appSettingsProvider = appSettingsProvider.get();
    // This is the cursor that MainActivity.onResume watches to open the access-code screen.
    instance.accessCursor = accessCursorProvider.get();
  }
}
