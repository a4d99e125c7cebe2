/*
 * Holds three providers, one for each field of ProfileSettingsFragment marked @Inject.
 * injectMembers takes one value from each provider and writes it into the matching package-visible
 * field. The static inject methods each set a single field from a provider that the caller passes
 * in and leave the others untouched.
 */
package com.brivivel.android.app.fragments.settings;

import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ProfileSettingsFragment's fields from the stage component.
 */
public final class ProfileSettingsFragment_MembersInjector implements MembersInjector<ProfileSettingsFragment> {
  /**
   * Each provider is asked again on every injection; whether it returns a shared or a new object
   * depends on how the component binds that type.
   */
  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<ProfileReactiveDataset> profileDatasetProvider;

  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;

  public ProfileSettingsFragment_MembersInjector(
      Provider<RpcApi> rpcApiProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {
    // These are Java asserts, so the null checks run only when assertions are enabled.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
  }

  /**
   * Same result as the constructor; a static factory for component code.
   */
  public static MembersInjector<ProfileSettingsFragment> create(
      Provider<RpcApi> rpcApiProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {
    return new ProfileSettingsFragment_MembersInjector(rpcApiProvider, profileDatasetProvider, myAttendeeDatasetProvider);
  }

  @Override
  public void injectMembers(ProfileSettingsFragment instance) {
    // Explicit check so that a null target fails with a clear message before any provider is
    // asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; if a provider throws, the fields after it stay unset.
    instance.rpcApi = rpcApiProvider.get();
    instance.profileDataset = profileDatasetProvider.get();
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
  }

  /**
   * Sets one field from a provider passed in by the caller, not from this injector's own
   * providers.
   */
  public static void injectRpcApi(ProfileSettingsFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectProfileDataset(ProfileSettingsFragment instance, Provider<ProfileReactiveDataset> profileDatasetProvider) {
    instance.profileDataset = profileDatasetProvider.get();
  }

  public static void injectMyAttendeeDataset(ProfileSettingsFragment instance, Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
  }
}
