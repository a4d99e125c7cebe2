package com.brivivel.android.app.fragments;

import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;

/**
 * Copies the fragment's injected fields from their providers. injectMembers must run before
 * onCreate, which needs appMetadataHelper and appId.
 */
public final class FavoritesNotesByEventFragment_MembersInjector
    implements b.b_2<FavoritesNotesByEventFragment> {
  private final javax.a.a_2<String> mAppIdProvider;

  private final javax.a.a_2<Boolean> isSingleProvider;

  private final javax.a.a_2<BriefcaseHelper> mBriefcaseHelperProvider;

  private final javax.a.a_2<AppMetadataHelper> mAppMetadataHelperProvider;

  private final javax.a.a_2<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  public FavoritesNotesByEventFragment_MembersInjector(
      javax.a.a_2<String> mAppIdProvider,
      javax.a.a_2<Boolean> isSingleProvider,
      javax.a.a_2<BriefcaseHelper> mBriefcaseHelperProvider,
      javax.a.a_2<AppMetadataHelper> mAppMetadataHelperProvider,
      javax.a.a_2<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    // These assert checks only run when assertions are enabled. Otherwise a null provider fails
    // later, when injectMembers calls get.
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

  public static b.b_2<FavoritesNotesByEventFragment> create(
      javax.a.a_2<String> mAppIdProvider,
      javax.a.a_2<Boolean> isSingleProvider,
      javax.a.a_2<BriefcaseHelper> mBriefcaseHelperProvider,
      javax.a.a_2<AppMetadataHelper> mAppMetadataHelperProvider,
      javax.a.a_2<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    return new FavoritesNotesByEventFragment_MembersInjector(
        mAppIdProvider,
        isSingleProvider,
        mBriefcaseHelperProvider,
        mAppMetadataHelperProvider,
        mProfileReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(FavoritesNotesByEventFragment instance) {
    // A null fragment is rejected explicitly rather than left to fail on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call fetches fresh values from the providers, so injecting again replaces every field.
    instance.appId = mAppIdProvider.get();
    instance.isSingle = isSingleProvider.get();
    instance.briefcaseHelper = mBriefcaseHelperProvider.get();
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }

  /**
   * These per-field helpers set a single field and do not check the instance for null.
   */
  public static void injectMAppId(
      FavoritesNotesByEventFragment instance, javax.a.a_2<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectIsSingle(
      FavoritesNotesByEventFragment instance, javax.a.a_2<Boolean> isSingleProvider) {
    instance.isSingle = isSingleProvider.get();
  }

  public static void injectMBriefcaseHelper(
      FavoritesNotesByEventFragment instance, javax.a.a_2<BriefcaseHelper> briefcaseHelperProvider) {
    instance.briefcaseHelper = briefcaseHelperProvider.get();
  }

  public static void injectMAppMetadataHelper(
      FavoritesNotesByEventFragment instance, javax.a.a_2<AppMetadataHelper> appMetadataHelperProvider) {
    instance.appMetadataHelper = appMetadataHelperProvider.get();
  }

  public static void injectMProfileReactiveDataset(
      FavoritesNotesByEventFragment instance,
      javax.a.a_2<ProfileReactiveDataset> profileDatasetProvider) {
    instance.profileDataset = profileDatasetProvider.get();
  }
}
