/*
 * Fills ContactScanFragment's four injected fields, the RPC API, the briefcase helper, the
 * briefcase event id string and the hub settings dataset, from providers kept since construction.
 * injectMembers rejects a null fragment and then asks each provider once, in field order. The
 * static inject methods each set a single field from a provider passed per call, with no null
 * check on the fragment. All four must be set before onViewCreated, which subscribes to the
 * dataset, and before any scan is saved.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects ContactScanFragment's fields from the stage component.
 */
public final class ContactScanFragment_MembersInjector implements MembersInjector<ContactScanFragment> {
  private final Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider;

  private final Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider;

  /**
   * A plain String provider. The qualifier sits only on the fragment's field, so the component
   * decides which string this gives.
   */
  private final Provider<String> briefcaseEventIdProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider;

  public ContactScanFragment_MembersInjector(
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider,
      Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider,
      Provider<String> briefcaseEventIdProvider,
      Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider fails only at
    // its first get().
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert briefcaseEventIdProvider != null;
    this.briefcaseEventIdProvider = briefcaseEventIdProvider;
    assert hubSettingsDatasetProvider != null;
    this.hubSettingsDatasetProvider = hubSettingsDatasetProvider;
  }

  public static MembersInjector<ContactScanFragment> create(
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider,
      Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider,
      Provider<String> briefcaseEventIdProvider,
      Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    return new ContactScanFragment_MembersInjector(rpcApiProvider, briefcaseHelperProvider, briefcaseEventIdProvider, hubSettingsDatasetProvider);
  }

  @Override
  public void injectMembers(ContactScanFragment instance) {
    // A null fragment is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rpcApi = rpcApiProvider.get();
    instance.briefcaseHelper = briefcaseHelperProvider.get();
    // The event id is read once at injection. A later value from the provider reaches the fragment
    // only if it is injected again.
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }

  public static void injectRpcApi(ContactScanFragment instance, Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  /**
   * Like the other static setters, this does not check the fragment for null.
   */
  public static void injectBriefcaseHelper(ContactScanFragment instance, Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider) {
    instance.briefcaseHelper = briefcaseHelperProvider.get();
  }

  public static void injectBriefcaseEventId(ContactScanFragment instance, Provider<String> briefcaseEventIdProvider) {
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
  }

  public static void injectHubSettingsDataset(ContactScanFragment instance, Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }
}
