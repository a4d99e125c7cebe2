/*
 * Dagger members injector for SignupFragment. It holds one provider per injected dependency. On
 * injectMembers, it first fills the fields declared in BaseLoginFragment through that class's
 * static helpers, then sets the fragment's own appMetadataHelper. A single AppMetadataHelper
 * provider serves both the base field and the subclass field. The constructor and create take the
 * eight providers in the same order, and the static injectAppMetadataHelper sets only the subclass
 * field.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_MembersInjector;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SignupFragment_MembersInjector implements MembersInjector<SignupFragment> {
  private final Provider<SocialProvider> mSocialProvider;

  private final Provider<AppSettingsProvider> settingsProvider;

  private final Provider<com.yheriatovych.reductor.Cursor<AccessSettings.State>> accessCursorProvider;

  private final Provider<EventsReactiveDataset> eventsReactiveDatasetProvider;

  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider;

  /**
   * Feeds both the base class helper field and SignupFragment.appMetadataHelper.
   */
  private final Provider<AppMetadataHelper> appMetadataHelperAndMAppMetadataHelperProvider;

  private final Provider<String> appIdProvider;

  public SignupFragment_MembersInjector(
      Provider<SocialProvider> mSocialProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<com.yheriatovych.reductor.Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<EventsReactiveDataset> eventsReactiveDatasetProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<AppMetadataHelper> appMetadataHelperAndMAppMetadataHelperProvider,
      Provider<String> appIdProvider) {  
      // These checks run only when Java assertions are enabled; otherwise a null provider is
      // stored without complaint.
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
      assert appMetadataHelperAndMAppMetadataHelperProvider != null;
      this.appMetadataHelperAndMAppMetadataHelperProvider = appMetadataHelperAndMAppMetadataHelperProvider;  
      assert appIdProvider != null;
      this.appIdProvider = appIdProvider;  
  }

  /**
   * Factory whose parameters follow the constructor's order.
   */
  public static MembersInjector<SignupFragment> create(
      Provider<SocialProvider> mSocialProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<com.yheriatovych.reductor.Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<EventsReactiveDataset> eventsReactiveDatasetProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<AppMetadataHelper> appMetadataHelperAndMAppMetadataHelperProvider,
      Provider<String> appIdProvider) {  
      return new SignupFragment_MembersInjector(mSocialProvider, settingsProvider, accessCursorProvider, eventsReactiveDatasetProvider, mProfileReactiveDatasetProvider, mMyAttendeeDatasetProvider, appMetadataHelperAndMAppMetadataHelperProvider, appIdProvider);
  }

  @Override
  public void injectMembers(SignupFragment instance) {
    // A null instance fails fast with a descriptive message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are injected first, each from its own provider.
    BaseLoginFragment_MembersInjector.injectMSocialProvider(instance, mSocialProvider);
    BaseLoginFragment_MembersInjector.injectSettingsProvider(instance, settingsProvider);
    BaseLoginFragment_MembersInjector.injectAccessCursor(instance, accessCursorProvider);
    BaseLoginFragment_MembersInjector.injectEventsReactiveDataset(instance, eventsReactiveDatasetProvider);
    BaseLoginFragment_MembersInjector.injectMProfileReactiveDataset(instance, mProfileReactiveDatasetProvider);
    BaseLoginFragment_MembersInjector.injectMMyAttendeeDataset(instance, mMyAttendeeDatasetProvider);
    BaseLoginFragment_MembersInjector.injectMAppMetadataHelper(instance, appMetadataHelperAndMAppMetadataHelperProvider);
    BaseLoginFragment_MembersInjector.injectAppId(instance, appIdProvider);
    // Set after the base fields, from the same provider that was passed for the base helper field.
    instance.appMetadataHelper = appMetadataHelperAndMAppMetadataHelperProvider.get();
  }

  /**
   * Sets only the subclass helper field and leaves the base fields alone.
   */
  public static void injectAppMetadataHelper(SignupFragment instance,
      Provider<AppMetadataHelper> appMetadataHelperProvider) {
    instance.appMetadataHelper = appMetadataHelperProvider.get();
  }
}
