/*
 * Injects a LoginFragment with eight values: a social provider, app settings, a Cursor over
 * AccessSettings.State, the events, profile and attendee datasets, an app metadata helper, and an
 * app id string. The providers are stored at construction. injectMembers checks the fragment for
 * null and then hands each provider, in a fixed order, to a static inject method of
 * BaseLoginFragment_MembersInjector. This class sets no field itself, so how each field is filled
 * is decided by those static methods.
 */
package com.brivivel.android.app.fragments.profile;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects LoginFragment's fields from the stage component.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  /**
   * Despite its name, this holds a Provider of SocialProvider, not the value, and it is passed on
   * as is.
   */
  private final Provider<com.brivivel.android.app.providers.SocialProvider> mSocialProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.AppSettingsProvider> settingsProvider;

  /**
   * Yields a Cursor over AccessSettings.State rather than a State value.
   */
  private final Provider<com.yheriatovych.reductor.Cursor<com.brivivel.android.app.data.reductor.meta.AccessSettings.State>> accessCursorProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.EventsReactiveDataset> eventsReactiveDatasetProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> mMyAttendeeDatasetProvider;

  private final Provider<com.brivivel.android.app.utils.AppMetadataHelper> mAppMetadataHelperProvider;

  /**
   * A bare String provider; the value it gives is whatever the component binds for String.
   */
  private final Provider<String> appIdProvider;

  public LoginFragment_MembersInjector(
      Provider<com.brivivel.android.app.providers.SocialProvider> mSocialProvider,
      Provider<com.brivivel.android.app.providers.datasets.AppSettingsProvider> settingsProvider,
      Provider<com.yheriatovych.reductor.Cursor<com.brivivel.android.app.data.reductor.meta.AccessSettings.State>> accessCursorProvider,
      Provider<com.brivivel.android.app.providers.datasets.EventsReactiveDataset> eventsReactiveDatasetProvider,
      Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<com.brivivel.android.app.utils.AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> appIdProvider) {
    // Each assert runs only with assertions enabled; otherwise a null provider is stored and
    // surfaces when a helper uses it.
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

  public static MembersInjector<LoginFragment> create(
      Provider<com.brivivel.android.app.providers.SocialProvider> mSocialProvider,
      Provider<com.brivivel.android.app.providers.datasets.AppSettingsProvider> settingsProvider,
      Provider<com.yheriatovych.reductor.Cursor<com.brivivel.android.app.data.reductor.meta.AccessSettings.State>> accessCursorProvider,
      Provider<com.brivivel.android.app.providers.datasets.EventsReactiveDataset> eventsReactiveDatasetProvider,
      Provider<com.brivivel.android.app.providers.datasets.ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<com.brivivel.android.app.utils.AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> appIdProvider) {
    return new LoginFragment_MembersInjector(mSocialProvider, settingsProvider, accessCursorProvider, eventsReactiveDatasetProvider, mProfileReactiveDatasetProvider, mMyAttendeeDatasetProvider, mAppMetadataHelperProvider, appIdProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Checked before any helper runs, so no field is touched for a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helpers run one after another in this order, so an exception from one leaves the later
    // fields unset.
    com.brivivel.android.app.fragments.base.BaseLoginFragment_MembersInjector.injectMSocialProvider(instance, mSocialProvider);
    com.brivivel.android.app.fragments.base.BaseLoginFragment_MembersInjector.injectSettingsProvider(instance, settingsProvider);
    com.brivivel.android.app.fragments.base.BaseLoginFragment_MembersInjector.injectAccessCursor(instance, accessCursorProvider);
    com.brivivel.android.app.fragments.base.BaseLoginFragment_MembersInjector.injectEventsReactiveDataset(instance, eventsReactiveDatasetProvider);
    com.brivivel.android.app.fragments.base.BaseLoginFragment_MembersInjector.injectMProfileReactiveDataset(instance, mProfileReactiveDatasetProvider);
    com.brivivel.android.app.fragments.base.BaseLoginFragment_MembersInjector.injectMMyAttendeeDataset(instance, mMyAttendeeDatasetProvider);
    com.brivivel.android.app.fragments.base.BaseLoginFragment_MembersInjector.injectMAppMetadataHelper(instance, mAppMetadataHelperProvider);
    com.brivivel.android.app.fragments.base.BaseLoginFragment_MembersInjector.injectAppId(instance, appIdProvider);
  }
}
