/*
 * Sets the one injected field of a SocialButtonsFragment, the hub settings dataset, by calling get
 * on the provider kept at construction each time injectMembers runs; injectHubSettingsDataset does
 * the same with a provider passed in.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects SocialButtonsFragment's fields from the stage component.
 */
public final class SocialButtonsFragment_MembersInjector implements MembersInjector<SocialButtonsFragment> {
  private final Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider;

  public SocialButtonsFragment_MembersInjector(
      Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    // Checked only when Java assertions are enabled.
    assert hubSettingsDatasetProvider != null;
    this.hubSettingsDatasetProvider = hubSettingsDatasetProvider;
  }

  public static MembersInjector<SocialButtonsFragment> create(
      Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    return new SocialButtonsFragment_MembersInjector(hubSettingsDatasetProvider);
  }

  @Override
  public void injectMembers(SocialButtonsFragment instance) {
    // A null fragment is rejected before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }

  /**
   * No null check here: a null fragment fails on the field write.
   */
  public static void injectHubSettingsDataset(SocialButtonsFragment instance, Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }
}
