/*
 * Fills the four injected fields of a RatingFragment: the constructor or create keeps one Provider
 * per field, and injectMembers calls get on each provider and writes the result straight into the
 * fragment's field. The static inject methods do the same for a single field with a provider
 * passed in, and keep no state of their own. The fragment sees the values only after injectMembers
 * has returned.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects RatingFragment's fields from the stage component.
 */
public final class RatingFragment_MembersInjector implements MembersInjector<RatingFragment> {
  private final Provider<String> briefcaseEventIdProvider;

  private final Provider<com.yheriatovych.reductor.Cursor<com.brivivel.android.app.model.requestademo.HubSettings>> hubSettingsSourceProvider;

  private final Provider<com.brivivel.android.app.providers.SocialProvider> socialProviderProvider;

  private final Provider<com.brivivel.android.app.providers.HoustonProvider> houstonProviderProvider;

  public RatingFragment_MembersInjector(
      Provider<String> briefcaseEventIdProvider,
      Provider<com.yheriatovych.reductor.Cursor<com.brivivel.android.app.model.requestademo.HubSettings>> hubSettingsSourceProvider,
      Provider<com.brivivel.android.app.providers.SocialProvider> socialProviderProvider,
      Provider<com.brivivel.android.app.providers.HoustonProvider> houstonProviderProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is kept
    // and fails later, at the first injectMembers call.
    assert briefcaseEventIdProvider != null;
    this.briefcaseEventIdProvider = briefcaseEventIdProvider;
    assert hubSettingsSourceProvider != null;
    this.hubSettingsSourceProvider = hubSettingsSourceProvider;
    assert socialProviderProvider != null;
    this.socialProviderProvider = socialProviderProvider;
    assert houstonProviderProvider != null;
    this.houstonProviderProvider = houstonProviderProvider;
  }

  public static MembersInjector<RatingFragment> create(
      Provider<String> briefcaseEventIdProvider,
      Provider<com.yheriatovych.reductor.Cursor<com.brivivel.android.app.model.requestademo.HubSettings>> hubSettingsSourceProvider,
      Provider<com.brivivel.android.app.providers.SocialProvider> socialProviderProvider,
      Provider<com.brivivel.android.app.providers.HoustonProvider> houstonProviderProvider) {
    // Works like the constructor; each call makes a new injector around the given providers.
    return new RatingFragment_MembersInjector(briefcaseEventIdProvider, hubSettingsSourceProvider, socialProviderProvider, houstonProviderProvider);
  }

  @Override
  public void injectMembers(RatingFragment instance) {
    // A null fragment is rejected before any provider is asked, so no get runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks every provider again, in this order; whether two injections receive the
    // same object depends on the provider, not on this class.
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
    instance.hubSettingsSource = hubSettingsSourceProvider.get();
    instance.socialProvider = socialProviderProvider.get();
    instance.houstonProvider = houstonProviderProvider.get();
  }

  /**
   * Unlike injectMembers, the single-field injectors check neither argument; a null fragment fails
   * with a NullPointerException on the field write.
   */
  public static void injectBriefcaseEventId(RatingFragment instance, Provider<String> briefcaseEventIdProvider) {
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
  }

  public static void injectHubSettingsSource(RatingFragment instance, Provider<com.yheriatovych.reductor.Cursor<com.brivivel.android.app.model.requestademo.HubSettings>> hubSettingsSourceProvider) {
    instance.hubSettingsSource = hubSettingsSourceProvider.get();
  }

  public static void injectSocialProvider(RatingFragment instance, Provider<com.brivivel.android.app.providers.SocialProvider> socialProviderProvider) {
    instance.socialProvider = socialProviderProvider.get();
  }

  public static void injectHoustonProvider(RatingFragment instance, Provider<com.brivivel.android.app.providers.HoustonProvider> houstonProviderProvider) {
    instance.houstonProvider = houstonProviderProvider.get();
  }
}
