/*
 * Sets ChangeEmailFragment's rpcApi and profileDataset from two providers kept from construction.
 * injectMembers rejects a null fragment and then takes one value from each provider in turn. The
 * static inject methods set one field each and skip the null check on the fragment.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ChangeEmailFragment's fields from the stage component.
 */
public final class ChangeEmailFragment_MembersInjector implements MembersInjector<ChangeEmailFragment> {
  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<ProfileReactiveDataset> profileDatasetProvider;

  public ChangeEmailFragment_MembersInjector(
      Provider<RpcApi> rpcApiProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider) {
    // Asserts run only with assertions enabled; otherwise a null provider is kept and fails when
    // injectMembers calls get.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;
  }

  public static MembersInjector<ChangeEmailFragment> create(
      Provider<RpcApi> rpcApiProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider) {
    return new ChangeEmailFragment_MembersInjector(rpcApiProvider, profileDatasetProvider);
  }

  @Override
  public void injectMembers(ChangeEmailFragment instance) {
    // Checked before any provider is used, so nothing is created for a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rpcApi = rpcApiProvider.get();
    instance.profileDataset = profileDatasetProvider.get();
  }

  /**
   * A null instance here fails on the field write instead of with the message above.
   */
  public static void injectRpcApi(ChangeEmailFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectProfileDataset(ChangeEmailFragment instance, Provider<ProfileReactiveDataset> profileDatasetProvider) {
    instance.profileDataset = profileDatasetProvider.get();
  }
}
