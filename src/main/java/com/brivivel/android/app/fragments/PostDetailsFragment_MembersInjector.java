/*
 * Fills PostDetailsFragment's four injected fields from four providers, asking each provider once
 * per injectMembers call. The constructor and create take the same four providers in the same
 * order. Each static inject method sets a single field from its provider and leaves the other
 * three unchanged. The asserts reject null providers only when assertions are enabled; otherwise a
 * null provider fails later, at get, during injection.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects PostDetailsFragment's fields from the stage component.
 */
public final class PostDetailsFragment_MembersInjector implements MembersInjector<PostDetailsFragment> {
  private final Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> myAttendeeDatasetProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider;

  private final Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider;

  public PostDetailsFragment_MembersInjector(
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider,
      Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider,
      Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider) {
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    assert hubSettingsDatasetProvider != null;
    this.hubSettingsDatasetProvider = hubSettingsDatasetProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
  }

  public static MembersInjector<PostDetailsFragment> create(
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider,
      Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider,
      Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider) {
    return new PostDetailsFragment_MembersInjector(rpcApiProvider, myAttendeeDatasetProvider, hubSettingsDatasetProvider, keenHelperProvider);
  }

  @Override
  public void injectMembers(PostDetailsFragment instance) {
    // A null fragment throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in order: the API, the attendee dataset, the hub settings dataset, then the
    // helper. If a provider throws, the fields after it keep their earlier values.
    instance.rpcApi = rpcApiProvider.get();
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
    instance.keenHelper = keenHelperProvider.get();
  }

  /**
   * Unlike injectMembers, this sets only the API field and skips the null check on the fragment.
   */
  public static void injectRpcApi(PostDetailsFragment instance, Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectMyAttendeeDataset(PostDetailsFragment instance, Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> myAttendeeDatasetProvider) {
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
  }

  public static void injectHubSettingsDataset(PostDetailsFragment instance, Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }

  public static void injectKeenHelper(PostDetailsFragment instance, Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }
}
