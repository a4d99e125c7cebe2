/*
 * Fills the fragment's six injectable fields from Dagger providers. One injector instance holds a
 * Provider per field; injectMembers asks each provider for a value at call time and writes it into
 * the fragment, while the static inject methods set a single field each. Nothing is cached here,
 * so what a fragment receives depends on each provider's own scoping.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.content.Context;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesNotesPagerFragment_MembersInjector implements MembersInjector<FavoritesNotesPagerFragment> {
  /**
   * One provider per target field, in the order the fields are written in injectMembers; they are
   * fixed at construction and reused for every fragment injected.
   */
  private final Provider<Context> ctxProvider;
  private final Provider<String> mBriefcaseEventIdProvider;
  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;
  private final Provider<AppConfigsProvider> appConfigsProvider;
  private final Provider<com.yheriatovych.reductor.Cursor<HubSettings>> hubSettingsCursorProvider;
  private final Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public FavoritesNotesPagerFragment_MembersInjector(Provider<Context> ctxProvider,
      Provider<String> mBriefcaseEventIdProvider, Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<AppConfigsProvider> appConfigsProvider, Provider<com.yheriatovych.reductor.Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    // These null checks are Java asserts, so they only run when assertions are enabled; otherwise
    // a null provider surfaces as a NullPointerException at injection time.
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
    assert mBriefcaseEventIdProvider != null;
    this.mBriefcaseEventIdProvider = mBriefcaseEventIdProvider;
    assert mBriefcaseHelperProvider != null;
    this.mBriefcaseHelperProvider = mBriefcaseHelperProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert hubSettingsCursorProvider != null;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the injector typed only as
   * MembersInjector.
   */
  public static MembersInjector<FavoritesNotesPagerFragment> create(Provider<Context> ctxProvider,
      Provider<String> mBriefcaseEventIdProvider, Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      Provider<AppConfigsProvider> appConfigsProvider, Provider<com.yheriatovych.reductor.Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    return new FavoritesNotesPagerFragment_MembersInjector(ctxProvider, mBriefcaseEventIdProvider, mBriefcaseHelperProvider, appConfigsProvider, hubSettingsCursorProvider, appColorsCursorProvider);
  }

  /**
   * Must run before the fragment reads any of these fields; a second call overwrites them all with
   * fresh values from the providers.
   */
  @Override
  public void injectMembers(FavoritesNotesPagerFragment instance) {
    // Rejects null up front so the failure names the cause instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called once per injection, so an unscoped provider yields a new object for
    // each fragment while a scoped one yields a shared one.
    instance.context = ctxProvider.get();
    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.hubSettingsPreference = hubSettingsCursorProvider.get();
    instance.colorsPreference = appColorsCursorProvider.get();
  }

  /**
   * Sets only the context field; the static helpers below work the same way for their own field
   * and, unlike injectMembers, do not check the instance for null.
   */
  public static void injectCtx(FavoritesNotesPagerFragment instance, Provider<Context> ctxProvider) {
    instance.context = ctxProvider.get();
  }

  public static void injectMBriefcaseEventId(FavoritesNotesPagerFragment instance, Provider<String> mBriefcaseEventIdProvider) {
    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
  }

  public static void injectMBriefcaseHelper(FavoritesNotesPagerFragment instance, Provider<BriefcaseHelper> mBriefcaseHelperProvider) {
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
  }

  public static void injectAppConfigsProvider(FavoritesNotesPagerFragment instance, Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  public static void injectHubSettingsCursor(FavoritesNotesPagerFragment instance, Provider<com.yheriatovych.reductor.Cursor<HubSettings>> hubSettingsCursorProvider) {
    instance.hubSettingsPreference = hubSettingsCursorProvider.get();
  }

  public static void injectAppColorsCursor(FavoritesNotesPagerFragment instance, Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.colorsPreference = appColorsCursorProvider.get();
  }
}
