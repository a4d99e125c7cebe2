/*
 * Fills the three @Inject fields of ConverstationsFragment (RpcApi, ProfileReactiveDataset,
 * BriefcaseHelper) from Dagger providers. create or the constructor stores the providers once.
 * injectMembers then asks each provider for a value and assigns it to the given fragment. The
 * static inject* methods each set a single field from a provider passed in, with no injector
 * instance involved.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects ConverstationsFragment's fields from the stage component.
 */
public final class ConverstationsFragment_MembersInjector implements MembersInjector<ConverstationsFragment> {
  private final Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> profileDatasetProvider;

  private final Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider;

  public ConverstationsFragment_MembersInjector(
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider,
      Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> profileDatasetProvider,
      Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // surfaces later, as a NullPointerException when injectMembers calls get on it.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
  }

  public static MembersInjector<ConverstationsFragment> create(
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider,
      Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> profileDatasetProvider,
      Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider) {
    return new ConverstationsFragment_MembersInjector(rpcApiProvider, profileDatasetProvider, briefcaseHelperProvider);
  }

  @Override
  public void injectMembers(ConverstationsFragment instance) {
    // A null fragment is rejected with a message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks the providers anew, so whether two fragments share one RpcApi depends on how
    // the component scopes that binding. If a provider throws, the fields after it stay unset.
    instance.rpcApi = rpcApiProvider.get();
    instance.profileDataset = profileDatasetProvider.get();
    instance.briefcaseHelper = briefcaseHelperProvider.get();
  }

  /**
   * These static setters assign the field directly from this package, so the fragment's field must
   * not be private.
   */
  public static void injectRpcApi(ConverstationsFragment instance, Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectProfileDataset(ConverstationsFragment instance, Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> profileDatasetProvider) {
    instance.profileDataset = profileDatasetProvider.get();
  }

  public static void injectBriefcaseHelper(ConverstationsFragment instance, Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider) {
    instance.briefcaseHelper = briefcaseHelperProvider.get();
  }
}
