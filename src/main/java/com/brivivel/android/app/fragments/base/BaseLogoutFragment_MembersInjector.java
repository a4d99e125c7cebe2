/*
 * Copies a value from each of three providers into the logout base screen's profile dataset,
 * social provider and events dataset fields. It also offers static methods that fill one field
 * each from a given provider. The events dataset field is package-private, so this class must
 * share the fragment's package.
 */
package com.brivivel.android.app.fragments.base;

import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.EventsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects BaseLogoutFragment's fields; the subclasses' injectors call its static setters.
 */
public final class BaseLogoutFragment_MembersInjector implements MembersInjector<BaseLogoutFragment> {
  private final Provider<ProfileReactiveDataset> profileDatasetProvider;

  /**
   * Supplies the fragment's userProfileProvider field, a SocialProvider despite the name.
   */
  private final Provider<SocialProvider> userProfileProvider;

  private final Provider<EventsReactiveDataset> eventsDatasetProvider;

  public BaseLogoutFragment_MembersInjector(
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<SocialProvider> userProfileProvider,
      Provider<EventsReactiveDataset> eventsDatasetProvider) {
    // These checks run only with assertions enabled; a null provider otherwise surfaces later as a
    // NullPointerException in injectMembers.
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
    assert eventsDatasetProvider != null;
    this.eventsDatasetProvider = eventsDatasetProvider;
  }

  public static MembersInjector<BaseLogoutFragment> create(
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<SocialProvider> userProfileProvider,
      Provider<EventsReactiveDataset> eventsDatasetProvider) {
    return new BaseLogoutFragment_MembersInjector(profileDatasetProvider, userProfileProvider,
        eventsDatasetProvider);
  }

  @Override
  public void injectMembers(BaseLogoutFragment instance) {
    // A null fragment fails here, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileDataset = profileDatasetProvider.get();
    instance.userProfileProvider = userProfileProvider.get();
    // eventsDataset has to be set before a logout runs, since reloadForGuest loads the guest's
    // events through it.
    instance.eventsDataset = eventsDatasetProvider.get();
  }

  /**
   * Each static setter calls get() once and changes only its own field.
   */
  public static void injectProfileDataset(BaseLogoutFragment instance,
      Provider<ProfileReactiveDataset> profileDatasetProvider) {
    instance.profileDataset = profileDatasetProvider.get();
  }

  public static void injectUserProfileProvider(BaseLogoutFragment instance,
      Provider<SocialProvider> userProfileProvider) {
    instance.userProfileProvider = userProfileProvider.get();
  }

  public static void injectEventsDataset(BaseLogoutFragment instance,
      Provider<EventsReactiveDataset> eventsDatasetProvider) {
    instance.eventsDataset = eventsDatasetProvider.get();
  }
}
