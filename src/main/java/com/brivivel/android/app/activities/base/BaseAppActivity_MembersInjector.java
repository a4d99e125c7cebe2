/*
 * Fills a BaseAppActivity's injectable fields from ten providers captured at construction. create
 * builds the injector, and injectMembers then calls get() on every provider and assigns each
 * result to its matching field. The static inject methods assign a single field from a given
 * provider without needing an injector instance. Because injectMembers writes the fields directly,
 * it must run before the activity reads any of them, which in onCreate means before
 * houstonProvider is read.
 */
package com.brivivel.android.app.activities.base;

import android.content.SharedPreferences;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;

public final class BaseAppActivity_MembersInjector implements dagger.MembersInjector<BaseAppActivity> {
  /**
   * Two String providers feed appId and eventId, and two SharedPreferences providers feed the
   * event and application preferences; within each pair they are told apart only by the field each
   * is wired to.
   */
  private final javax.inject.Provider<String> appIdProvider;
  private final javax.inject.Provider<String> eventIdProvider;
  private final javax.inject.Provider<HoustonProvider> mHoustonProvider;
  private final javax.inject.Provider<AppMetadataHelper> mAppMetadataHelperProvider;
  private final javax.inject.Provider<BriefcaseHelper> mBriefcaseHelperProvider;
  private final javax.inject.Provider<AppConfigsProvider> appConfigsProvider;
  private final javax.inject.Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;
  private final javax.inject.Provider<KeenHelper> mKeenHelperProvider;
  private final javax.inject.Provider<SharedPreferences> mEventSharedPreferencesProvider;
  private final javax.inject.Provider<SharedPreferences> mAppSharedPreferencesProvider;

  public BaseAppActivity_MembersInjector(
      javax.inject.Provider<String> appIdProvider, 
      javax.inject.Provider<String> eventIdProvider, 
      javax.inject.Provider<HoustonProvider> mHoustonProvider, 
      javax.inject.Provider<AppMetadataHelper> mAppMetadataHelperProvider, 
      javax.inject.Provider<BriefcaseHelper> mBriefcaseHelperProvider, 
      javax.inject.Provider<AppConfigsProvider> appConfigsProvider, 
      javax.inject.Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, 
      javax.inject.Provider<KeenHelper> mKeenHelperProvider, 
      javax.inject.Provider<SharedPreferences> mEventSharedPreferencesProvider, 
      javax.inject.Provider<SharedPreferences> mAppSharedPreferencesProvider) {  
    // These null checks only run when Java assertions are enabled; otherwise a null provider is
    // stored and fails later at get().
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert mHoustonProvider != null;
    this.mHoustonProvider = mHoustonProvider;
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
    assert mBriefcaseHelperProvider != null;
    this.mBriefcaseHelperProvider = mBriefcaseHelperProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mEventSharedPreferencesProvider != null;
    this.mEventSharedPreferencesProvider = mEventSharedPreferencesProvider;
    assert mAppSharedPreferencesProvider != null;
    this.mAppSharedPreferencesProvider = mAppSharedPreferencesProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor. Callers must
   * keep that order, because the two String and the two SharedPreferences parameters share types
   * and a swap would still compile.
   */
  public static dagger.MembersInjector<BaseAppActivity> create(
      javax.inject.Provider<String> appIdProvider, 
      javax.inject.Provider<String> eventIdProvider, 
      javax.inject.Provider<HoustonProvider> mHoustonProvider, 
      javax.inject.Provider<AppMetadataHelper> mAppMetadataHelperProvider, 
      javax.inject.Provider<BriefcaseHelper> mBriefcaseHelperProvider, 
      javax.inject.Provider<AppConfigsProvider> appConfigsProvider, 
      javax.inject.Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, 
      javax.inject.Provider<KeenHelper> mKeenHelperProvider, 
      javax.inject.Provider<SharedPreferences> mEventSharedPreferencesProvider, 
      javax.inject.Provider<SharedPreferences> mAppSharedPreferencesProvider) {  
    return new BaseAppActivity_MembersInjector(appIdProvider, eventIdProvider, mHoustonProvider, mAppMetadataHelperProvider, mBriefcaseHelperProvider, appConfigsProvider, appColorsCursorProvider, mKeenHelperProvider, mEventSharedPreferencesProvider, mAppSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseAppActivity instance) {
    // Rejects a null target before touching any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called at injection time, so the activity receives whatever the provider
    // returns now; whether that is a shared or a fresh object depends on the provider.
    instance.appId = appIdProvider.get();  
    instance.eventId = eventIdProvider.get();  
    instance.houstonProvider = mHoustonProvider.get();  
    instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();  
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();  
    instance.appConfigsProvider = appConfigsProvider.get();  
    instance.appColorsCursor = appColorsCursorProvider.get();  
    instance.keenHelper = mKeenHelperProvider.get();  
    instance.eventSharedPreferences = mEventSharedPreferencesProvider.get();  
    instance.appSharedPreferences = mAppSharedPreferencesProvider.get();  
  }

  /**
   * The single-field helpers cover seven of the ten fields; appId, eventId and mAppMetadataHelper
   * are set only through injectMembers.
   */
  public static void injectMHoustonProvider(BaseAppActivity instance, javax.inject.Provider<HoustonProvider> mHoustonProvider) {
    instance.houstonProvider = mHoustonProvider.get();
  }

  public static void injectMBriefcaseHelper(BaseAppActivity instance, javax.inject.Provider<BriefcaseHelper> mBriefcaseHelperProvider) {
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
  }

  public static void injectAppConfigsProvider(BaseAppActivity instance, javax.inject.Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  public static void injectAppColorsCursor(BaseAppActivity instance, javax.inject.Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  public static void injectMKeenHelper(BaseAppActivity instance, javax.inject.Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  /**
   * Assigns the event preferences field, which is separate from the application preferences
   * assigned by injectMAppSharedPreferences.
   */
  public static void injectMEventSharedPreferences(BaseAppActivity instance, javax.inject.Provider<SharedPreferences> mEventSharedPreferencesProvider) {
    instance.eventSharedPreferences = mEventSharedPreferencesProvider.get();
  }

  public static void injectMAppSharedPreferences(BaseAppActivity instance, javax.inject.Provider<SharedPreferences> mAppSharedPreferencesProvider) {
    instance.appSharedPreferences = mAppSharedPreferencesProvider.get();
  }
}
