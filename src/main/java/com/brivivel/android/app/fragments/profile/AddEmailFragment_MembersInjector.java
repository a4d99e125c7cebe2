/*
 * Sets AddEmailFragment's rpcApi and profileDataset from two providers kept from construction.
 * injectMembers rejects a null fragment and then takes one value from each provider in turn. The
 * static inject methods each set one field and make no null check on the fragment, so a null
 * instance there fails on the field write.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects AddEmailFragment's fields from the stage component.
 */
public final class AddEmailFragment_MembersInjector implements MembersInjector<AddEmailFragment> {
  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<ProfileReactiveDataset> profileDatasetProvider;

  public AddEmailFragment_MembersInjector(
      Provider<RpcApi> rpcApiProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider) {
    // Asserts run only with assertions enabled; otherwise a null provider is kept here and fails
    // when injectMembers calls get.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;
  }

  public static MembersInjector<AddEmailFragment> create(
      Provider<RpcApi> rpcApiProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider) {
    return new AddEmailFragment_MembersInjector(rpcApiProvider, profileDatasetProvider);
  }

  @Override
  public void injectMembers(AddEmailFragment instance) {
    // Checked before any provider is used, so no value is created for a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rpcApi = rpcApiProvider.get();
    instance.profileDataset = profileDatasetProvider.get();
  }

  /**
   * Unlike injectMembers, these set a single field, so callers can inject one dependency at a
   * time.
   */
  public static void injectRpcApi(AddEmailFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectProfileDataset(AddEmailFragment instance, Provider<ProfileReactiveDataset> profileDatasetProvider) {
    instance.profileDataset = profileDatasetProvider.get();
  }
}
