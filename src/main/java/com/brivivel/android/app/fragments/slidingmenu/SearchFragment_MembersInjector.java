/*
 * Fills the six service fields of a SearchFragment from javax.inject Providers, as a
 * dagger.MembersInjector. The constructor or create stores one Provider per field. injectMembers
 * then calls get on each one and assigns the result directly into the fragment's package-private
 * fields, so this class must stay in the same package. Each static inject method sets one field
 * from a given Provider without needing an injector instance.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.SessionReminderController;

/**
 * Holds Providers rather than values, so each injectMembers call asks every Provider again;
 * whether that yields a shared or a new object depends on the Provider.
 */
public final class SearchFragment_MembersInjector implements dagger.MembersInjector<SearchFragment> {
  private final javax.inject.Provider<HoustonProvider> mHoustonProvider;

  private final javax.inject.Provider<FollowBookmarkController> mBookmarkControllerProvider;

  private final javax.inject.Provider<SessionReminderController> mSessionReminderControllerProvider;

  private final javax.inject.Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider;

  private final javax.inject.Provider<RpcApi> rpcApiProvider;

  private final javax.inject.Provider<KeenHelper> mKeenHelperProvider;

  public SearchFragment_MembersInjector(
      javax.inject.Provider<HoustonProvider> mHoustonProvider,
      javax.inject.Provider<FollowBookmarkController> mBookmarkControllerProvider,
      javax.inject.Provider<SessionReminderController> mSessionReminderControllerProvider,
      javax.inject.Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider,
      javax.inject.Provider<RpcApi> rpcApiProvider,
      javax.inject.Provider<KeenHelper> mKeenHelperProvider) {  
    // Null Providers are rejected here only when Java assertions are enabled; otherwise a null
    // shows up as a NullPointerException at injection time.
    assert mHoustonProvider != null;
    this.mHoustonProvider = mHoustonProvider;  
    assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;  
    assert mSessionReminderControllerProvider != null;
    this.mSessionReminderControllerProvider = mSessionReminderControllerProvider;  
    assert mHubSettingsReactiveDatasetProvider != null;
    this.mHubSettingsReactiveDatasetProvider = mHubSettingsReactiveDatasetProvider;  
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;  
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
  }

  /**
   * Works the same as the constructor; the six Provider types differ, so passing arguments in the
   * wrong order fails to compile.
   */
  public static dagger.MembersInjector<SearchFragment> create(
      javax.inject.Provider<HoustonProvider> mHoustonProvider,
      javax.inject.Provider<FollowBookmarkController> mBookmarkControllerProvider,
      javax.inject.Provider<SessionReminderController> mSessionReminderControllerProvider,
      javax.inject.Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider,
      javax.inject.Provider<RpcApi> rpcApiProvider,
      javax.inject.Provider<KeenHelper> mKeenHelperProvider) {  
    return new SearchFragment_MembersInjector(
        mHoustonProvider, 
        mBookmarkControllerProvider, 
        mSessionReminderControllerProvider, 
        mHubSettingsReactiveDatasetProvider, 
        rpcApiProvider, 
        mKeenHelperProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // A null target fails here with a clear message, before any Provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each Provider is queried once per call, in field order; if one get throws, the fields
    // assigned before it keep their new values and those after it stay unchanged.
    instance.houstonProvider = mHoustonProvider.get();
    instance.bookmarkController = mBookmarkControllerProvider.get();
    instance.sessionReminderController = mSessionReminderControllerProvider.get();
    instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.keenHelper = mKeenHelperProvider.get();
  }

  /**
   * The static single-field injectors ignore any stored Providers and query only the Provider
   * passed in, once per call.
   */
  public static void injectMHoustonProvider(
      SearchFragment instance, javax.inject.Provider<HoustonProvider> mHoustonProvider) {
    instance.houstonProvider = mHoustonProvider.get();
  }

  public static void injectMBookmarkController(
      SearchFragment instance, javax.inject.Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }

  public static void injectMSessionReminderController(
      SearchFragment instance, javax.inject.Provider<SessionReminderController> mSessionReminderControllerProvider) {
    instance.sessionReminderController = mSessionReminderControllerProvider.get();
  }

  public static void injectMHubSettingsReactiveDataset(
      SearchFragment instance, javax.inject.Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
  }

  public static void injectRpcApi(
      SearchFragment instance, javax.inject.Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectMKeenHelper(
      SearchFragment instance, javax.inject.Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }
}
