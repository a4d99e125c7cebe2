/*
 * Fills PoweredByBrivivelFragment's profile dataset and API fields from two providers, asking each
 * provider once per injectMembers call. The static methods each set one field.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects PoweredByBrivivelFragment's fields from the stage component.
 */
public final class PoweredByBrivivelFragment_MembersInjector implements MembersInjector<PoweredByBrivivelFragment> {
  private final Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> profileDatasetProvider;

  private final Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider;

  public PoweredByBrivivelFragment_MembersInjector(
      Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> profileDatasetProvider,
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider) {
    // These asserts act only when assertions are enabled; otherwise a null provider fails at get
    // during injection.
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  public static MembersInjector<PoweredByBrivivelFragment> create(
      Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> profileDatasetProvider,
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider) {
    return new PoweredByBrivivelFragment_MembersInjector(profileDatasetProvider, rpcApiProvider);
  }

  @Override
  public void injectMembers(PoweredByBrivivelFragment instance) {
    // A null fragment throws before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // profileDataset is set first, so if its provider throws, neither field changes.
    instance.profileDataset = profileDatasetProvider.get();
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectProfileDataset(PoweredByBrivivelFragment instance, Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> profileDatasetProvider) {
    instance.profileDataset = profileDatasetProvider.get();
  }

  public static void injectRpcApi(PoweredByBrivivelFragment instance, Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }
}
