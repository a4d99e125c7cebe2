/*
 * Keeps one provider per injectable field of the login base screen and, on injectMembers, writes a
 * value from each provider into the matching fragment field. The constructor and create take the
 * eight providers in the same order, and injectMembers asks each of them once per injection. The
 * static inject methods each fill a single field from a given provider. Several fields are
 * package-private, so the injector has to live in the fragment's package.
 */
package com.brivivel.android.app.fragments.base;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects BaseLoginFragment's fields; the subclasses' injectors call its static setters.
 */
public final class BaseLoginFragment_MembersInjector implements MembersInjector<BaseLoginFragment> {
  /**
   * Supplies the fragment's socialProvider field; the provider's name does not match the field it
   * fills.
   */
  private final Provider<SocialProvider> mSocialProvider;

  /**
   * Supplies the appPreferences field, which onNeedHelpClick reads for the help message and the
   * support email.
   */
  private final Provider<AppSettingsProvider> settingsProvider;

  /**
   * Supplies accessCursor; onLoggedIn reads its state unconditionally, so it must be set before
   * any login result arrives.
   */
  private final Provider<com.yheriatovych.reductor.Cursor<AccessSettings.State>> accessCursorProvider;

  private final Provider<EventsReactiveDataset> eventsReactiveDatasetProvider;

  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider;

  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  /**
   * Supplies the value for the field marked with the AppId qualifier.
   */
  private final Provider<String> appIdProvider;

  /**
   * The asserts only run when the JVM has assertions enabled; otherwise a null provider is
   * accepted here and only fails with a NullPointerException at get() inside injectMembers.
   */
  public BaseLoginFragment_MembersInjector(
      Provider<SocialProvider> mSocialProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<com.yheriatovych.reductor.Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<EventsReactiveDataset> eventsReactiveDatasetProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> appIdProvider) {
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert accessCursorProvider != null;
    this.accessCursorProvider = accessCursorProvider;
    assert eventsReactiveDatasetProvider != null;
    this.eventsReactiveDatasetProvider = eventsReactiveDatasetProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert mMyAttendeeDatasetProvider != null;
    this.mMyAttendeeDatasetProvider = mMyAttendeeDatasetProvider;
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
  }

  /**
   * The eight parameter types all differ, so passing providers in the wrong order fails to compile
   * rather than filling the wrong field.
   */
  public static MembersInjector<BaseLoginFragment> create(
      Provider<SocialProvider> mSocialProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<com.yheriatovych.reductor.Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<EventsReactiveDataset> eventsReactiveDatasetProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> appIdProvider) {
    return new BaseLoginFragment_MembersInjector(mSocialProvider, settingsProvider,
        accessCursorProvider, eventsReactiveDatasetProvider, mProfileReactiveDatasetProvider,
        mMyAttendeeDatasetProvider, mAppMetadataHelperProvider, appIdProvider);
  }

  @Override
  public void injectMembers(BaseLoginFragment instance) {
    // Rejects a null fragment with a clear message before any field is written, so a failed
    // injection leaves no half-filled instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs at injection time; whether two injections receive the same object depends on
    // the provider's scope, not on this class.
    instance.socialProvider = mSocialProvider.get();
    instance.appPreferences = settingsProvider.get();
    instance.accessCursor = accessCursorProvider.get();
    instance.eventsReactiveDataset = eventsReactiveDatasetProvider.get();
    // The profile dataset is used both by subscribeToLogin and by reloadUserData, so it must be
    // present before a login is started.
    instance.mProfileReactiveDataset = mProfileReactiveDatasetProvider.get();
    instance.mMyAttendeeDataset = mMyAttendeeDatasetProvider.get();
    instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();
    instance.appId = appIdProvider.get();
  }

  /**
   * Fills only socialProvider; the method is named after the provider, not the field.
   */
  public static void injectMSocialProvider(BaseLoginFragment instance,
      Provider<SocialProvider> mSocialProvider) {
    instance.socialProvider = mSocialProvider.get();
  }

  public static void injectSettingsProvider(BaseLoginFragment instance,
      Provider<AppSettingsProvider> settingsProvider) {
    instance.appPreferences = settingsProvider.get();
  }

  public static void injectAccessCursor(BaseLoginFragment instance,
      Provider<com.yheriatovych.reductor.Cursor<AccessSettings.State>> accessCursorProvider) {
    instance.accessCursor = accessCursorProvider.get();
  }

  public static void injectEventsReactiveDataset(BaseLoginFragment instance,
      Provider<EventsReactiveDataset> eventsReactiveDatasetProvider) {
    instance.eventsReactiveDataset = eventsReactiveDatasetProvider.get();
  }

  public static void injectMProfileReactiveDataset(BaseLoginFragment instance,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.mProfileReactiveDataset = mProfileReactiveDatasetProvider.get();
  }

  public static void injectMMyAttendeeDataset(BaseLoginFragment instance,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider) {
    instance.mMyAttendeeDataset = mMyAttendeeDatasetProvider.get();
  }

  public static void injectMAppMetadataHelper(BaseLoginFragment instance,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();
  }

  /**
   * Like the other static setters, it calls get() once and leaves every other field as it was.
   */
  public static void injectAppId(BaseLoginFragment instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }
}
