/*
 * Holds providers for NotificationSettingsFragment's two injected fields. injectMembers sets
 * userProfileProvider and then profileDataset, while each static method sets one field from a
 * provider passed in.
 */
package com.brivivel.android.app.fragments.settings;

import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects NotificationSettingsFragment's fields from the stage component.
 */
public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  /**
   * Named after the field it fills, userProfileProvider, and of type SocialProvider.
   */
  private final Provider<SocialProvider> userProfileProviderProvider;

  private final Provider<ProfileReactiveDataset> profileDatasetProvider;

  public NotificationSettingsFragment_MembersInjector(
      Provider<SocialProvider> userProfileProviderProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider) {
    // These checks apply only when assertions are enabled.
    assert userProfileProviderProvider != null;
    this.userProfileProviderProvider = userProfileProviderProvider;
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;
  }

  public static MembersInjector<NotificationSettingsFragment> create(
      Provider<SocialProvider> userProfileProviderProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider) {
    return new NotificationSettingsFragment_MembersInjector(userProfileProviderProvider, profileDatasetProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    // Rejects null before either field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // onViewCreated subscribes to profileDataset, so both fields must be set before the view is
    // created.
    instance.userProfileProvider = userProfileProviderProvider.get();
    instance.profileDataset = profileDatasetProvider.get();
  }

  /**
   * Sets only userProfileProvider.
   */
  public static void injectUserProfileProvider(NotificationSettingsFragment instance, Provider<SocialProvider> userProfileProviderProvider) {
    instance.userProfileProvider = userProfileProviderProvider.get();
  }

  /**
   * Sets only profileDataset.
   */
  public static void injectProfileDataset(NotificationSettingsFragment instance, Provider<ProfileReactiveDataset> profileDatasetProvider) {
    instance.profileDataset = profileDatasetProvider.get();
  }
}
