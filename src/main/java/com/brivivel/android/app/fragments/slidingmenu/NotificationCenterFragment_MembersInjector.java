/*
 * Holds eight providers, one for each field of NotificationCenterFragment marked @Inject: helpers,
 * four reactive datasets, a provider object, a reminder helper and a plain String app id.
 * injectMembers rejects a null target, then takes one value from each provider in declaration
 * order and writes it straight into the fragment's package-visible fields. The static inject
 * methods each fill one field from a provider that the caller passes in and leave the other seven
 * as they are. No state is shared between calls beyond the provider references, and injecting the
 * same fragment twice asks every provider again and overwrites all eight fields.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects NotificationCenterFragment's fields from the stage component.
 */
public final class NotificationCenterFragment_MembersInjector implements MembersInjector<NotificationCenterFragment> {
  /**
   * Stored once at construction; each injection asks each provider again.
   */
  private final Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider;

  private final Provider<com.brivivel.android.app.utils.AppMetadataHelper> appMetadataHelperProvider;

  /**
   * The notifications, profile and events datasets are held apart and reach the fragment as
   * separate fields.
   */
  private final Provider<com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset> notificationsDatasetProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> profileDatasetProvider;

  /**
   * The field is named as it stands, houstonProviderProvider, because the fragment's field is
   * itself called houstonProvider.
   */
  private final Provider<com.brivivel.android.app.providers.HoustonProvider> houstonProviderProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.EventsReactiveDataset> eventsDatasetProvider;

  /**
   * The only provider of a plain type: the fragment's appId gets whichever String the component
   * binds for this injection point.
   */
  private final Provider<String> appIdProvider;

  private final Provider<com.brivivel.android.app.providers.ReminderHelper> reminderHelperProvider;

  public NotificationCenterFragment_MembersInjector(
      Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider,
      Provider<com.brivivel.android.app.utils.AppMetadataHelper> appMetadataHelperProvider,
      Provider<com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset> notificationsDatasetProvider,
      Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> profileDatasetProvider,
      Provider<com.brivivel.android.app.providers.HoustonProvider> houstonProviderProvider,
      Provider<com.brivivel.android.app.providers.datasets.EventsReactiveDataset> eventsDatasetProvider,
      Provider<String> appIdProvider,
      Provider<com.brivivel.android.app.providers.ReminderHelper> reminderHelperProvider) {
    // These are Java asserts, so the null checks run only when assertions are enabled; a null
    // provider would otherwise fail later, when injectMembers calls it.
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    assert notificationsDatasetProvider != null;
    this.notificationsDatasetProvider = notificationsDatasetProvider;
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;
    assert houstonProviderProvider != null;
    this.houstonProviderProvider = houstonProviderProvider;
    assert eventsDatasetProvider != null;
    this.eventsDatasetProvider = eventsDatasetProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert reminderHelperProvider != null;
    this.reminderHelperProvider = reminderHelperProvider;
  }

  /**
   * Same result as the constructor, taking the providers in the same order; component code can use
   * it instead of new.
   */
  public static MembersInjector<NotificationCenterFragment> create(
      Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider,
      Provider<com.brivivel.android.app.utils.AppMetadataHelper> appMetadataHelperProvider,
      Provider<com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset> notificationsDatasetProvider,
      Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> profileDatasetProvider,
      Provider<com.brivivel.android.app.providers.HoustonProvider> houstonProviderProvider,
      Provider<com.brivivel.android.app.providers.datasets.EventsReactiveDataset> eventsDatasetProvider,
      Provider<String> appIdProvider,
      Provider<com.brivivel.android.app.providers.ReminderHelper> reminderHelperProvider) {
    return new NotificationCenterFragment_MembersInjector(briefcaseHelperProvider, appMetadataHelperProvider, notificationsDatasetProvider, profileDatasetProvider, houstonProviderProvider, eventsDatasetProvider, appIdProvider, reminderHelperProvider);
  }

  @Override
  public void injectMembers(NotificationCenterFragment instance) {
    // Checked before any provider is asked, so a null target leaves every provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order of the get calls matters only for side effects: if one provider throws, the fields
    // after it keep their old values.
    instance.briefcaseHelper = briefcaseHelperProvider.get();
    instance.appMetadataHelper = appMetadataHelperProvider.get();
    instance.notificationsDataset = notificationsDatasetProvider.get();
    instance.profileDataset = profileDatasetProvider.get();
    instance.houstonProvider = houstonProviderProvider.get();
    instance.eventsDataset = eventsDatasetProvider.get();
    // The app id is copied into the fragment, so a later change to what the provider returns does
    // not reach an already injected fragment.
    instance.appId = appIdProvider.get();
    instance.reminderHelper = reminderHelperProvider.get();
  }

  /**
   * Sets only briefcaseHelper, from the provider passed in rather than the one stored here.
   */
  public static void injectBriefcaseHelper(NotificationCenterFragment instance, Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider) {
    instance.briefcaseHelper = briefcaseHelperProvider.get();
  }

  public static void injectAppMetadataHelper(NotificationCenterFragment instance, Provider<com.brivivel.android.app.utils.AppMetadataHelper> appMetadataHelperProvider) {
    instance.appMetadataHelper = appMetadataHelperProvider.get();
  }

  public static void injectNotificationsDataset(NotificationCenterFragment instance, Provider<com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset> notificationsDatasetProvider) {
    instance.notificationsDataset = notificationsDatasetProvider.get();
  }

  /**
   * Sets only profileDataset; the same type is also injected into other fragments through their
   * own injectors.
   */
  public static void injectProfileDataset(NotificationCenterFragment instance, Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> profileDatasetProvider) {
    instance.profileDataset = profileDatasetProvider.get();
  }

  public static void injectHoustonProvider(NotificationCenterFragment instance, Provider<com.brivivel.android.app.providers.HoustonProvider> houstonProviderProvider) {
    instance.houstonProvider = houstonProviderProvider.get();
  }

  public static void injectEventsDataset(NotificationCenterFragment instance, Provider<com.brivivel.android.app.providers.datasets.EventsReactiveDataset> eventsDatasetProvider) {
    instance.eventsDataset = eventsDatasetProvider.get();
  }

  /**
   * Sets only appId from a String provider that the caller chooses.
   */
  public static void injectAppId(NotificationCenterFragment instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  /**
   * The last of the single-field setters; like the others, it does no null check on the instance.
   */
  public static void injectReminderHelper(NotificationCenterFragment instance, Provider<com.brivivel.android.app.providers.ReminderHelper> reminderHelperProvider) {
    instance.reminderHelper = reminderHelperProvider.get();
  }
}
