/*
 * Holds three providers and, in injectMembers, fills AppSettingsFragment through the static
 * injectors of BaseLogoutFragment_MembersInjector, which accept the fragment. Only these three
 * fields are set here.
 */
package com.brivivel.android.app.fragments.settings;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects AppSettingsFragment's fields from the stage component.
 */
public final class AppSettingsFragment_MembersInjector implements MembersInjector<AppSettingsFragment> {
  private final Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> profileDatasetProvider;

  /**
   * Named after the field it fills, userProfileProvider, although its type is SocialProvider.
   */
  private final Provider<com.brivivel.android.app.providers.SocialProvider> userProfileProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.EventsReactiveDataset> eventsDatasetProvider;

  public AppSettingsFragment_MembersInjector(
      Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> profileDatasetProvider,
      Provider<com.brivivel.android.app.providers.SocialProvider> userProfileProvider,
      Provider<com.brivivel.android.app.providers.datasets.EventsReactiveDataset> eventsDatasetProvider) {
    // Null checks that take effect only when assertions are enabled.
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
    assert eventsDatasetProvider != null;
    this.eventsDatasetProvider = eventsDatasetProvider;
  }

  /**
   * Takes the three providers in the constructor's order.
   */
  public static MembersInjector<AppSettingsFragment> create(
      Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> profileDatasetProvider,
      Provider<com.brivivel.android.app.providers.SocialProvider> userProfileProvider,
      Provider<com.brivivel.android.app.providers.datasets.EventsReactiveDataset> eventsDatasetProvider) {
    return new AppSettingsFragment_MembersInjector(profileDatasetProvider, userProfileProvider, eventsDatasetProvider);
  }

  @Override
  public void injectMembers(AppSettingsFragment instance) {
    // Rejects null before any delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is delegated in turn, profile dataset first, and each call passes the provider
    // itself rather than a value taken from it.
    com.brivivel.android.app.fragments.base.BaseLogoutFragment_MembersInjector.injectProfileDataset(instance, profileDatasetProvider);
    com.brivivel.android.app.fragments.base.BaseLogoutFragment_MembersInjector.injectUserProfileProvider(instance, userProfileProvider);
    com.brivivel.android.app.fragments.base.BaseLogoutFragment_MembersInjector.injectEventsDataset(instance, eventsDatasetProvider);
  }
}
