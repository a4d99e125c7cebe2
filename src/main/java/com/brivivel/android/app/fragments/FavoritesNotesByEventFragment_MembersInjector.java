/*
 * Sets the five dependency fields of FavoritesNotesByEventFragment from javax.inject providers.
 * The constructor, reached through create, keeps one provider per field. injectMembers then calls
 * get() on each provider and assigns appId, isSingle, briefcaseHelper, appMetadataHelper and
 * profileDataset in that order. Each static inject method fills a single field from a provider
 * passed in, without checking the instance for null.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;

public final class FavoritesNotesByEventFragment_MembersInjector
    implements dagger.MembersInjector<FavoritesNotesByEventFragment> {
  private final javax.inject.Provider<String> mAppIdProvider;

  private final javax.inject.Provider<Boolean> isSingleProvider;

  private final javax.inject.Provider<BriefcaseHelper> mBriefcaseHelperProvider;

  private final javax.inject.Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  private final javax.inject.Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  public FavoritesNotesByEventFragment_MembersInjector(
      javax.inject.Provider<String> mAppIdProvider,
      javax.inject.Provider<Boolean> isSingleProvider,
      javax.inject.Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      javax.inject.Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      javax.inject.Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at its get() call.
    assert mAppIdProvider != null;
    this.mAppIdProvider = mAppIdProvider;
    assert isSingleProvider != null;
    this.isSingleProvider = isSingleProvider;
    assert mBriefcaseHelperProvider != null;
    this.mBriefcaseHelperProvider = mBriefcaseHelperProvider;
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
  }

  /**
   * Static factory that just forwards the same five providers to the constructor.
   */
  public static dagger.MembersInjector<FavoritesNotesByEventFragment> create(
      javax.inject.Provider<String> mAppIdProvider,
      javax.inject.Provider<Boolean> isSingleProvider,
      javax.inject.Provider<BriefcaseHelper> mBriefcaseHelperProvider,
      javax.inject.Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      javax.inject.Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    return new FavoritesNotesByEventFragment_MembersInjector(
        mAppIdProvider,
        isSingleProvider,
        mBriefcaseHelperProvider,
        mAppMetadataHelperProvider,
        mProfileReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(FavoritesNotesByEventFragment instance) {
    // A null fragment is rejected up front with a message instead of failing at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection, so each fragment receives whatever instance its provider
    // returns at that moment.
    instance.appId = mAppIdProvider.get();
    // The Boolean from the provider is unboxed into a primitive field, so a provider returning
    // null throws NullPointerException here.
    instance.isSingle = isSingleProvider.get();
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }

  /**
   * Sets only appId; a null instance is not checked and fails on the field write.
   */
  public static void injectMAppId(
      FavoritesNotesByEventFragment instance, javax.inject.Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectIsSingle(
      FavoritesNotesByEventFragment instance, javax.inject.Provider<Boolean> isSingleProvider) {
    instance.isSingle = isSingleProvider.get();
  }

  public static void injectMBriefcaseHelper(
      FavoritesNotesByEventFragment instance, javax.inject.Provider<BriefcaseHelper> briefcaseHelperProvider) {
    instance.briefcaseHelper = briefcaseHelperProvider.get();
  }

  public static void injectMAppMetadataHelper(
      FavoritesNotesByEventFragment instance, javax.inject.Provider<AppMetadataHelper> appMetadataHelperProvider) {
    instance.appMetadataHelper = appMetadataHelperProvider.get();
  }

  public static void injectMProfileReactiveDataset(
      FavoritesNotesByEventFragment instance,
      javax.inject.Provider<ProfileReactiveDataset> profileDatasetProvider) {
    instance.profileDataset = profileDatasetProvider.get();
  }
}
