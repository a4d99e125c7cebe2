/*
 * Fills the nine dependencies of FavoritesFragment through Dagger's MembersInjector. Each Provider
 * is stored at construction; injectMembers calls get() on every one and assigns the result to the
 * matching package-private field of the fragment. FavoritesFragment.onCreate triggers this through
 * the app-stage component, before any of those fields is used. The static inject methods each set
 * a single field from the provider they are given.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Holds one Provider per injected field, in the same order as the constructor and create
 * parameters.
 */
public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<KeenHelper> mKeenHelperProvider;
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;
  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;
  /**
   * Feeds the fragment's briefcaseEventId field, the one marked with the BriefcaseEventId
   * qualifier.
   */
  private final Provider<String> briefcaseEventIdProvider;
  private final Provider<BriefcaseHelper> briefcaseHelperProvider;
  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;
  private final Provider<SessionReminderController> mSessionReminderControllerProvider;
  private final Provider<com.yheriatovych.reductor.Cursor<HubSettings>> hubSettingsCursorProvider;
  private final Provider<AppConfigsProvider> appConfigsProvider;

  public FavoritesFragment_MembersInjector(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> briefcaseEventIdProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<SessionReminderController> mSessionReminderControllerProvider,
      Provider<com.yheriatovych.reductor.Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<AppConfigsProvider> appConfigsProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, on get().
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
    assert briefcaseEventIdProvider != null;
    this.briefcaseEventIdProvider = briefcaseEventIdProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;
    assert mSessionReminderControllerProvider != null;
    this.mSessionReminderControllerProvider = mSessionReminderControllerProvider;
    assert hubSettingsCursorProvider != null;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
  }

  /**
   * Static factory equivalent to the constructor; it takes the providers in the same order.
   */
  public static MembersInjector<FavoritesFragment> create(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> briefcaseEventIdProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<SessionReminderController> mSessionReminderControllerProvider,
      Provider<com.yheriatovych.reductor.Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<AppConfigsProvider> appConfigsProvider) {
    return new FavoritesFragment_MembersInjector(
        mKeenHelperProvider,
        mProfileReactiveDatasetProvider,
        mAppMetadataHelperProvider,
        briefcaseEventIdProvider,
        briefcaseHelperProvider,
        mBookmarkControllerProvider,
        mSessionReminderControllerProvider,
        hubSettingsCursorProvider,
        appConfigsProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // A null fragment fails at once with a clear message, before any field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again on every injection, so whether fragments share an instance depends on
    // how each provider is bound.
    instance.keenHelper = mKeenHelperProvider.get();
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
    instance.briefcaseHelper = briefcaseHelperProvider.get();
    instance.bookmarkController = mBookmarkControllerProvider.get();
    instance.sessionReminderController = mSessionReminderControllerProvider.get();
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  /**
   * Sets only keenHelper, so one field can be injected without going through injectMembers.
   */
  public static void injectMKeenHelper(
      FavoritesFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectMProfileReactiveDataset(
      FavoritesFragment instance, Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }

  public static void injectMAppMetadataHelper(
      FavoritesFragment instance, Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
  }

  /**
   * Sets only briefcaseEventId, the value that limits the shown favorites to one event.
   */
  public static void injectBriefcaseEventId(
      FavoritesFragment instance, Provider<String> briefcaseEventIdProvider) {
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
  }

  public static void injectBriefcaseHelper(
      FavoritesFragment instance, Provider<BriefcaseHelper> briefcaseHelperProvider) {
    instance.briefcaseHelper = briefcaseHelperProvider.get();
  }

  public static void injectMBookmarkController(
      FavoritesFragment instance, Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }

  public static void injectMSessionReminderController(
      FavoritesFragment instance, Provider<SessionReminderController> mSessionReminderControllerProvider) {
    instance.sessionReminderController = mSessionReminderControllerProvider.get();
  }

  /**
   * Sets only the hub settings cursor, whose state getAdapterFor and hackAttendeeFeature read.
   */
  public static void injectHubSettingsCursor(
      FavoritesFragment instance, Provider<com.yheriatovych.reductor.Cursor<HubSettings>> hubSettingsCursorProvider) {
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
  }

  public static void injectAppConfigsProvider(
      FavoritesFragment instance, Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }
}
