package com.brivivel.android.app.activities.base;

import android.content.SharedPreferences;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;

/**
 * Copies every dependency into BaseAppActivity's non-private fields. It must be run from
 * setupAppStageComponent before onCreate reads houstonProvider.
 */
public final class BaseAppActivity_MembersInjector implements b.b_2<BaseAppActivity> {
  private final javax.a.a_2<String> appIdProvider;
  private final javax.a.a_2<String> eventIdProvider;
  private final javax.a.a_2<HoustonProvider> mHoustonProvider;
  private final javax.a.a_2<AppMetadataHelper> mAppMetadataHelperProvider;
  private final javax.a.a_2<BriefcaseHelper> mBriefcaseHelperProvider;
  private final javax.a.a_2<AppConfigsProvider> appConfigsProvider;
  private final javax.a.a_2<com.f.a.e_2<AppearanceSettings.Colors>> appColorsCursorProvider;
  private final javax.a.a_2<KeenHelper> mKeenHelperProvider;
  private final javax.a.a_2<SharedPreferences> mEventSharedPreferencesProvider;
  private final javax.a.a_2<SharedPreferences> mAppSharedPreferencesProvider;

  public BaseAppActivity_MembersInjector(
      javax.a.a_2<String> appIdProvider, 
      javax.a.a_2<String> eventIdProvider, 
      javax.a.a_2<HoustonProvider> mHoustonProvider, 
      javax.a.a_2<AppMetadataHelper> mAppMetadataHelperProvider, 
      javax.a.a_2<BriefcaseHelper> mBriefcaseHelperProvider, 
      javax.a.a_2<AppConfigsProvider> appConfigsProvider, 
      javax.a.a_2<com.f.a.e_2<AppearanceSettings.Colors>> appColorsCursorProvider, 
      javax.a.a_2<KeenHelper> mKeenHelperProvider, 
      javax.a.a_2<SharedPreferences> mEventSharedPreferencesProvider, 
      javax.a.a_2<SharedPreferences> mAppSharedPreferencesProvider) {  
    // The asserts only run when assertions are enabled. Otherwise a null provider fails later, at
    // injectMembers.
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

  public static b.b_2<BaseAppActivity> create(
      javax.a.a_2<String> appIdProvider, 
      javax.a.a_2<String> eventIdProvider, 
      javax.a.a_2<HoustonProvider> mHoustonProvider, 
      javax.a.a_2<AppMetadataHelper> mAppMetadataHelperProvider, 
      javax.a.a_2<BriefcaseHelper> mBriefcaseHelperProvider, 
      javax.a.a_2<AppConfigsProvider> appConfigsProvider, 
      javax.a.a_2<com.f.a.e_2<AppearanceSettings.Colors>> appColorsCursorProvider, 
      javax.a.a_2<KeenHelper> mKeenHelperProvider, 
      javax.a.a_2<SharedPreferences> mEventSharedPreferencesProvider, 
      javax.a.a_2<SharedPreferences> mAppSharedPreferencesProvider) {  
    return new BaseAppActivity_MembersInjector(appIdProvider, eventIdProvider, mHoustonProvider, mAppMetadataHelperProvider, mBriefcaseHelperProvider, appConfigsProvider, appColorsCursorProvider, mKeenHelperProvider, mEventSharedPreferencesProvider, mAppSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseAppActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a fresh get() per injection. Whether this returns a shared instance depends
    // on the provider's scope binding.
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
   * These single-field helpers let subclass injectors set one dependency on its own. They skip the
   * null check that injectMembers does, so a null instance throws on the field write.
   */
  public static void injectMHoustonProvider(BaseAppActivity instance, javax.a.a_2<HoustonProvider> mHoustonProvider) {
    instance.houstonProvider = mHoustonProvider.get();
  }

  public static void injectMBriefcaseHelper(BaseAppActivity instance, javax.a.a_2<BriefcaseHelper> mBriefcaseHelperProvider) {
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
  }

  public static void injectAppConfigsProvider(BaseAppActivity instance, javax.a.a_2<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  public static void injectAppColorsCursor(BaseAppActivity instance, javax.a.a_2<com.f.a.e_2<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  public static void injectMKeenHelper(BaseAppActivity instance, javax.a.a_2<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectMEventSharedPreferences(BaseAppActivity instance, javax.a.a_2<SharedPreferences> mEventSharedPreferencesProvider) {
    instance.eventSharedPreferences = mEventSharedPreferencesProvider.get();
  }

  public static void injectMAppSharedPreferences(BaseAppActivity instance, javax.a.a_2<SharedPreferences> mAppSharedPreferencesProvider) {
    instance.appSharedPreferences = mAppSharedPreferencesProvider.get();
  }
}
