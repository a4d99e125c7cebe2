/*
 * Fills the seven @Inject fields of a PhotoDetailsFragment, each from its own Provider given at
 * construction, as Dagger's MembersInjector contract expects. The constructor and the create
 * factory take the providers in the same order, and injectMembers sets the fields in that order
 * after refusing a null target; each static inject method sets one field. All fields are written
 * directly, so they must stay visible within this package.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects PhotoDetailsFragment's fields from the stage component.
 */
public final class PhotoDetailsFragment_MembersInjector implements MembersInjector<PhotoDetailsFragment> {
  private final Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider;

  /**
   * Which Context this gives, application or activity, depends on how the provider was bound.
   */
  private final Provider<android.content.Context> contextProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> myAttendeeDatasetProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider;

  private final Provider<com.brivivel.android.app.providers.SocialProvider> socialProviderProvider;

  private final Provider<com.brivivel.android.app.utils.AppMetadataHelper> appMetadataHelperProvider;

  private final Provider<com.brivivel.android.app.providers.timeline.LocalTimelineManager> timelineManagerProvider;

  public PhotoDetailsFragment_MembersInjector(
      Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider,
      Provider<android.content.Context> contextProvider,
      Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider,
      Provider<com.brivivel.android.app.providers.SocialProvider> socialProviderProvider,
      Provider<com.brivivel.android.app.utils.AppMetadataHelper> appMetadataHelperProvider,
      Provider<com.brivivel.android.app.providers.timeline.LocalTimelineManager> timelineManagerProvider) {
    // Each assert runs only when assertions are enabled; without them a null provider is caught
    // only when injectMembers calls its get.
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    assert hubSettingsDatasetProvider != null;
    this.hubSettingsDatasetProvider = hubSettingsDatasetProvider;
    assert socialProviderProvider != null;
    this.socialProviderProvider = socialProviderProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    assert timelineManagerProvider != null;
    this.timelineManagerProvider = timelineManagerProvider;
  }

  /**
   * Mirrors the constructor argument for argument; a new field needs a provider added here, to the
   * constructor, to the fields and to injectMembers.
   */
  public static MembersInjector<PhotoDetailsFragment> create(
      Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider,
      Provider<android.content.Context> contextProvider,
      Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider,
      Provider<com.brivivel.android.app.providers.SocialProvider> socialProviderProvider,
      Provider<com.brivivel.android.app.utils.AppMetadataHelper> appMetadataHelperProvider,
      Provider<com.brivivel.android.app.providers.timeline.LocalTimelineManager> timelineManagerProvider) {
    return new PhotoDetailsFragment_MembersInjector(keenHelperProvider, contextProvider, myAttendeeDatasetProvider, hubSettingsDatasetProvider, socialProviderProvider, appMetadataHelperProvider, timelineManagerProvider);
  }

  @Override
  public void injectMembers(PhotoDetailsFragment instance) {
    // A null target is refused before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked anew on every injection, so a recreated fragment gets whatever its
    // providers hand out then; whether fragments share objects depends on the bindings.
    instance.keenHelper = keenHelperProvider.get();
    // The Context lands in a plain field named context, separate from the fragment's own
    // getContext().
    instance.context = contextProvider.get();
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
    instance.socialProvider = socialProviderProvider.get();
    instance.appMetadataHelper = appMetadataHelperProvider.get();
    instance.timelineManager = timelineManagerProvider.get();
  }

  /**
   * These static setters fill one field each with no null check, so a null instance fails on the
   * field write; they let a caller inject fields separately.
   */
  public static void injectKeenHelper(PhotoDetailsFragment instance, Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }

  public static void injectContext(PhotoDetailsFragment instance, Provider<android.content.Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectMyAttendeeDataset(PhotoDetailsFragment instance, Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> myAttendeeDatasetProvider) {
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
  }

  public static void injectHubSettingsDataset(PhotoDetailsFragment instance, Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }

  public static void injectSocialProvider(PhotoDetailsFragment instance, Provider<com.brivivel.android.app.providers.SocialProvider> socialProviderProvider) {
    instance.socialProvider = socialProviderProvider.get();
  }

  public static void injectAppMetadataHelper(PhotoDetailsFragment instance, Provider<com.brivivel.android.app.utils.AppMetadataHelper> appMetadataHelperProvider) {
    instance.appMetadataHelper = appMetadataHelperProvider.get();
  }

  public static void injectTimelineManager(PhotoDetailsFragment instance, Provider<com.brivivel.android.app.providers.timeline.LocalTimelineManager> timelineManagerProvider) {
    instance.timelineManager = timelineManagerProvider.get();
  }
}
