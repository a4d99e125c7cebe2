/*
 * Builds MenuNavigationPresenterImpl for Dagger in two steps. get() first takes one value from
 * each Provider and passes them to the constructor. It then runs the members injector, which sets
 * rpcApi, appId, eventId and globalPreferences on the new instance. Each get() call constructs a
 * new presenter; create() is a static shortcut that wraps the same nine arguments.
 */
package com.brivivel.android.app.mvp.navigation;

import android.content.Context;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MenuNavigationPresenterImpl_Factory implements Factory<MenuNavigationPresenterImpl> {
  /**
   * Applied in get() after construction, because the field-injected members cannot be passed
   * through the constructor.
   */
  private final MembersInjector<MenuNavigationPresenterImpl> menuNavigationPresenterImplMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  /**
   * Unlike the other fields, this one holds a Provider of AppSettingsProvider, not the settings
   * themselves.
   */
  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<AppConfigsProvider> configsProvider;

  private final Provider<EventsReactiveDataset> eventsReactiveDatasetProvider;

  private final Provider<AppMetadataHelper> appMetadataHelperProvider;

  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  public MenuNavigationPresenterImpl_Factory(
      MembersInjector<MenuNavigationPresenterImpl> menuNavigationPresenterImplMembersInjector, 
      Provider<Context> contextProvider, 
      Provider<KeenHelper> keenHelperProvider, 
      Provider<AppSettingsProvider> appSettingsProvider, 
      Provider<AppConfigsProvider> configsProvider, 
      Provider<EventsReactiveDataset> eventsReactiveDatasetProvider, 
      Provider<AppMetadataHelper> appMetadataHelperProvider, 
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider) {
    // The asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, inside get().
    assert menuNavigationPresenterImplMembersInjector != null;
    this.menuNavigationPresenterImplMembersInjector = menuNavigationPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert configsProvider != null;
    this.configsProvider = configsProvider;
    assert eventsReactiveDatasetProvider != null;
    this.eventsReactiveDatasetProvider = eventsReactiveDatasetProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
  }

  /**
   * The Provider.get() calls run in constructor-argument order, then
   * MembersInjectors.injectMembers applies the injector to the new instance and returns it.
   */
  @Override
  public MenuNavigationPresenterImpl get() {
    return MembersInjectors.injectMembers(
        menuNavigationPresenterImplMembersInjector, new MenuNavigationPresenterImpl(
            contextProvider.get(), 
            keenHelperProvider.get(), 
            appSettingsProvider.get(), 
            configsProvider.get(), 
            eventsReactiveDatasetProvider.get(), 
            appMetadataHelperProvider.get(), 
            profileReactiveDatasetProvider.get()));
  }

  /**
   * Equivalent to calling the constructor; the arguments keep the same order, injector first and
   * then the seven constructor providers.
   */
  public static Factory<MenuNavigationPresenterImpl> create(
      MembersInjector<MenuNavigationPresenterImpl> menuNavigationPresenterImplMembersInjector, 
      Provider<Context> contextProvider, 
      Provider<KeenHelper> keenHelperProvider, 
      Provider<AppSettingsProvider> appSettingsProvider, 
      Provider<AppConfigsProvider> configsProvider, 
      Provider<EventsReactiveDataset> eventsReactiveDatasetProvider, 
      Provider<AppMetadataHelper> appMetadataHelperProvider, 
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider) {    return new MenuNavigationPresenterImpl_Factory(
        menuNavigationPresenterImplMembersInjector, 
        contextProvider, 
        keenHelperProvider, 
        appSettingsProvider, 
        configsProvider, 
        eventsReactiveDatasetProvider, 
        appMetadataHelperProvider, 
        profileReactiveDatasetProvider);
  }
}
