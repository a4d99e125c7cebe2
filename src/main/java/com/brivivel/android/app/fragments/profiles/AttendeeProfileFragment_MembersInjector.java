/*
 * Sets ten fields of an AttendeeProfileFragment from ten Providers kept since construction. These
 * include the two header controllers, AttendeeInfoController and AttendeeSocialController, several
 * datasets, an API client and a FAB controller. injectMembers assigns every field directly, in
 * field order, pulling one value from each Provider per call. Each public static inject method
 * does the same for a single field, for use by other injectors, and skips the null check.
 */
package com.brivivel.android.app.fragments.profiles;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects AttendeeProfileFragment's fields from the stage component.
 */
public final class AttendeeProfileFragment_MembersInjector implements MembersInjector<AttendeeProfileFragment> {
  private final Provider<com.brivivel.android.app.providers.HoustonProvider> houstonProviderProvider;

  private final Provider<com.brivivel.android.app.fragments.profiles.AttendeeSocialController> attendeeSocialControllerProvider;

  private final Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider;

  /**
   * Provider of the controller that fills the header's avatar, name and company line. Its bindView
   * returns a Subscription that keeps the header updating until it is unsubscribed.
   */
  private final Provider<com.brivivel.android.app.fragments.profiles.AttendeeInfoController> attendeeInfoControllerProvider;

  private final Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> myAttendeeDatasetProvider;

  private final Provider<com.brivivel.android.app.providers.SocialProvider> socialProviderProvider;

  /**
   * The same HubSettingsReactiveDataset type that AttendeeInfoController also receives through its
   * own constructor. Whether both hold one instance depends on the component's bindings.
   */
  private final Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset> badgeTagsDatasetProvider;

  private final Provider<com.brivivel.android.app.widget.controller.GuideActionFabController> guideActionFabControllerProvider;

  /**
   * Stores the ten Providers in parameter order. The asserts reject nulls only when assertions are
   * enabled; otherwise a null is kept and fails later, at its get() call.
   */
  public AttendeeProfileFragment_MembersInjector(
      Provider<com.brivivel.android.app.providers.HoustonProvider> houstonProviderProvider,
      Provider<com.brivivel.android.app.fragments.profiles.AttendeeSocialController> attendeeSocialControllerProvider,
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider,
      Provider<com.brivivel.android.app.fragments.profiles.AttendeeInfoController> attendeeInfoControllerProvider,
      Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider,
      Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<com.brivivel.android.app.providers.SocialProvider> socialProviderProvider,
      Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider,
      Provider<com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset> badgeTagsDatasetProvider,
      Provider<com.brivivel.android.app.widget.controller.GuideActionFabController> guideActionFabControllerProvider) {
    assert houstonProviderProvider != null;
    this.houstonProviderProvider = houstonProviderProvider;
    assert attendeeSocialControllerProvider != null;
    this.attendeeSocialControllerProvider = attendeeSocialControllerProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert attendeeInfoControllerProvider != null;
    this.attendeeInfoControllerProvider = attendeeInfoControllerProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    assert socialProviderProvider != null;
    this.socialProviderProvider = socialProviderProvider;
    assert hubSettingsDatasetProvider != null;
    this.hubSettingsDatasetProvider = hubSettingsDatasetProvider;
    assert badgeTagsDatasetProvider != null;
    this.badgeTagsDatasetProvider = badgeTagsDatasetProvider;
    assert guideActionFabControllerProvider != null;
    this.guideActionFabControllerProvider = guideActionFabControllerProvider;
  }

  /**
   * Same arguments, in the same order, as the constructor; it only creates the injector.
   */
  public static MembersInjector<AttendeeProfileFragment> create(
      Provider<com.brivivel.android.app.providers.HoustonProvider> houstonProviderProvider,
      Provider<com.brivivel.android.app.fragments.profiles.AttendeeSocialController> attendeeSocialControllerProvider,
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider,
      Provider<com.brivivel.android.app.fragments.profiles.AttendeeInfoController> attendeeInfoControllerProvider,
      Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider,
      Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<com.brivivel.android.app.providers.SocialProvider> socialProviderProvider,
      Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider,
      Provider<com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset> badgeTagsDatasetProvider,
      Provider<com.brivivel.android.app.widget.controller.GuideActionFabController> guideActionFabControllerProvider) {
    return new AttendeeProfileFragment_MembersInjector(houstonProviderProvider, attendeeSocialControllerProvider, rpcApiProvider, attendeeInfoControllerProvider, keenHelperProvider, myAttendeeDatasetProvider, socialProviderProvider, hubSettingsDatasetProvider, badgeTagsDatasetProvider, guideActionFabControllerProvider);
  }

  @Override
  public void injectMembers(AttendeeProfileFragment instance) {
    // A null fragment is rejected before any get() call, so no Provider is touched and no field is
    // set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() happens here, once per field per injection. If a Provider builds new objects,
    // injecting the same fragment twice replaces every field with fresh instances.
    instance.houstonProvider = houstonProviderProvider.get();
    instance.attendeeSocialController = attendeeSocialControllerProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.attendeeInfoController = attendeeInfoControllerProvider.get();
    instance.keenHelper = keenHelperProvider.get();
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
    instance.socialProvider = socialProviderProvider.get();
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
    instance.badgeTagsDataset = badgeTagsDatasetProvider.get();
    // The last of the ten assignments; every field the static methods below cover is also set
    // here.
    instance.guideActionFabController = guideActionFabControllerProvider.get();
  }

  /**
   * One-field form with no null check. Java evaluates get() before it checks the target, so with a
   * null instance the Provider is still called and then the write throws NullPointerException.
   */
  public static void injectHoustonProvider(AttendeeProfileFragment instance, Provider<com.brivivel.android.app.providers.HoustonProvider> houstonProviderProvider) {
    instance.houstonProvider = houstonProviderProvider.get();
  }

  public static void injectAttendeeSocialController(AttendeeProfileFragment instance, Provider<com.brivivel.android.app.fragments.profiles.AttendeeSocialController> attendeeSocialControllerProvider) {
    instance.attendeeSocialController = attendeeSocialControllerProvider.get();
  }

  public static void injectRpcApi(AttendeeProfileFragment instance, Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectAttendeeInfoController(AttendeeProfileFragment instance, Provider<com.brivivel.android.app.fragments.profiles.AttendeeInfoController> attendeeInfoControllerProvider) {
    instance.attendeeInfoController = attendeeInfoControllerProvider.get();
  }

  public static void injectKeenHelper(AttendeeProfileFragment instance, Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }

  public static void injectMyAttendeeDataset(AttendeeProfileFragment instance, Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> myAttendeeDatasetProvider) {
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
  }

  public static void injectSocialProvider(AttendeeProfileFragment instance, Provider<com.brivivel.android.app.providers.SocialProvider> socialProviderProvider) {
    instance.socialProvider = socialProviderProvider.get();
  }

  public static void injectHubSettingsDataset(AttendeeProfileFragment instance, Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }

  public static void injectBadgeTagsDataset(AttendeeProfileFragment instance, Provider<com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset> badgeTagsDatasetProvider) {
    instance.badgeTagsDataset = badgeTagsDatasetProvider.get();
  }

  /**
   * Like the nine methods above it, this sets exactly one field, the same way injectMembers does.
   */
  public static void injectGuideActionFabController(AttendeeProfileFragment instance, Provider<com.brivivel.android.app.widget.controller.GuideActionFabController> guideActionFabControllerProvider) {
    instance.guideActionFabController = guideActionFabControllerProvider.get();
  }
}
