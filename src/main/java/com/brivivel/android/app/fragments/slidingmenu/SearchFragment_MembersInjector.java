package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.SessionReminderController;

/**
 * Sets the six injected fields of SearchFragment from their providers. Each provider is read on
 * every injection, not cached here.
 */
public final class SearchFragment_MembersInjector implements b.b_2<SearchFragment> {
  private final javax.a.a_2<HoustonProvider> mHoustonProvider;

  private final javax.a.a_2<FollowBookmarkController> mBookmarkControllerProvider;

  private final javax.a.a_2<SessionReminderController> mSessionReminderControllerProvider;

  private final javax.a.a_2<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider;

  private final javax.a.a_2<RpcApi> rpcApiProvider;

  private final javax.a.a_2<KeenHelper> mKeenHelperProvider;

  public SearchFragment_MembersInjector(
      javax.a.a_2<HoustonProvider> mHoustonProvider,
      javax.a.a_2<FollowBookmarkController> mBookmarkControllerProvider,
      javax.a.a_2<SessionReminderController> mSessionReminderControllerProvider,
      javax.a.a_2<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider,
      javax.a.a_2<RpcApi> rpcApiProvider,
      javax.a.a_2<KeenHelper> mKeenHelperProvider) {  
    // These assertions run only when the JVM enables assertions. Otherwise a null provider is
    // stored and fails later, at get().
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

  public static b.b_2<SearchFragment> create(
      javax.a.a_2<HoustonProvider> mHoustonProvider,
      javax.a.a_2<FollowBookmarkController> mBookmarkControllerProvider,
      javax.a.a_2<SessionReminderController> mSessionReminderControllerProvider,
      javax.a.a_2<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider,
      javax.a.a_2<RpcApi> rpcApiProvider,
      javax.a.a_2<KeenHelper> mKeenHelperProvider) {  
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
    // A null target fails fast with a message rather than an NPE on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.houstonProvider = mHoustonProvider.get();
    instance.bookmarkController = mBookmarkControllerProvider.get();
    instance.sessionReminderController = mSessionReminderControllerProvider.get();
    instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.keenHelper = mKeenHelperProvider.get();
  }

  /**
   * The static injectors set a single field each, reading the given provider at the time of the
   * call.
   */
  public static void injectMHoustonProvider(
      SearchFragment instance, javax.a.a_2<HoustonProvider> mHoustonProvider) {
    instance.houstonProvider = mHoustonProvider.get();
  }

  public static void injectMBookmarkController(
      SearchFragment instance, javax.a.a_2<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }

  public static void injectMSessionReminderController(
      SearchFragment instance, javax.a.a_2<SessionReminderController> mSessionReminderControllerProvider) {
    instance.sessionReminderController = mSessionReminderControllerProvider.get();
  }

  public static void injectMHubSettingsReactiveDataset(
      SearchFragment instance, javax.a.a_2<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
  }

  public static void injectRpcApi(
      SearchFragment instance, javax.a.a_2<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectMKeenHelper(
      SearchFragment instance, javax.a.a_2<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }
}
