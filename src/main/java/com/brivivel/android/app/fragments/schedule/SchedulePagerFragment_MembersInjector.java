/*
 * Holds one Provider per injected field of SchedulePagerFragment and, in injectMembers, sets each
 * field from its provider's get(). create only forwards the four providers to the constructor. The
 * static inject methods each set one field from a provider passed in, the same way
 * AppSettingsFragment_MembersInjector fills its fragment through
 * BaseLogoutFragment_MembersInjector. Providers are only asked for values at injection time, so
 * each injectMembers call makes a fresh round of get() calls.
 */
package com.brivivel.android.app.fragments.schedule;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects SchedulePagerFragment's fields from the stage component.
 */
public final class SchedulePagerFragment_MembersInjector implements MembersInjector<SchedulePagerFragment> {
  /**
   * Supplies the fragment's SharedPreferences; nothing is fetched from it until injectMembers
   * runs.
   */
  private final Provider<android.content.SharedPreferences> preferencesProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.AppConfigsProvider> configsProviderProvider;

  private final Provider<com.brivivel.android.app.mvp.notifications.NotificationsPresenter> notificationsPresenterProvider;

  /**
   * Supplies a reductor Cursor over the appearance colors, so the fragment receives the cursor and
   * not a snapshot of the colors.
   */
  private final Provider<com.yheriatovych.reductor.Cursor<com.brivivel.android.app.data.reductor.meta.AppearanceSettings.Colors>> appearanceColorsProvider;

  public SchedulePagerFragment_MembersInjector(
      Provider<android.content.SharedPreferences> preferencesProvider,
      Provider<com.brivivel.android.app.providers.datasets.AppConfigsProvider> configsProviderProvider,
      Provider<com.brivivel.android.app.mvp.notifications.NotificationsPresenter> notificationsPresenterProvider,
      Provider<com.yheriatovych.reductor.Cursor<com.brivivel.android.app.data.reductor.meta.AppearanceSettings.Colors>> appearanceColorsProvider) {
    // These null checks only run when the JVM has assertions enabled; without them a null provider
    // is stored and fails later with a NullPointerException at get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert configsProviderProvider != null;
    this.configsProviderProvider = configsProviderProvider;
    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;
    assert appearanceColorsProvider != null;
    this.appearanceColorsProvider = appearanceColorsProvider;
  }

  /**
   * Takes the same four providers, in the same order, as the constructor.
   */
  public static MembersInjector<SchedulePagerFragment> create(
      Provider<android.content.SharedPreferences> preferencesProvider,
      Provider<com.brivivel.android.app.providers.datasets.AppConfigsProvider> configsProviderProvider,
      Provider<com.brivivel.android.app.mvp.notifications.NotificationsPresenter> notificationsPresenterProvider,
      Provider<com.yheriatovych.reductor.Cursor<com.brivivel.android.app.data.reductor.meta.AppearanceSettings.Colors>> appearanceColorsProvider) {
    return new SchedulePagerFragment_MembersInjector(preferencesProvider, configsProviderProvider, notificationsPresenterProvider, appearanceColorsProvider);
  }

  @Override
  public void injectMembers(SchedulePagerFragment instance) {
    // Fails fast with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The four fields are set in this order; if one get() throws, the fields before it are already
    // set and the ones after it are not.
    instance.preferences = preferencesProvider.get();
    instance.configsProvider = configsProviderProvider.get();
    instance.notificationsPresenter = notificationsPresenterProvider.get();
    instance.appearanceColors = appearanceColorsProvider.get();
  }

  /**
   * Sets only the preferences field, with a single get(); the other three fields keep whatever
   * they held.
   */
  public static void injectPreferences(SchedulePagerFragment instance, Provider<android.content.SharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Sets only configsProvider.
   */
  public static void injectConfigsProvider(SchedulePagerFragment instance, Provider<com.brivivel.android.app.providers.datasets.AppConfigsProvider> configsProviderProvider) {
    instance.configsProvider = configsProviderProvider.get();
  }

  /**
   * Sets only notificationsPresenter.
   */
  public static void injectNotificationsPresenter(SchedulePagerFragment instance, Provider<com.brivivel.android.app.mvp.notifications.NotificationsPresenter> notificationsPresenterProvider) {
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }

  /**
   * Sets only appearanceColors, again with the cursor itself.
   */
  public static void injectAppearanceColors(SchedulePagerFragment instance, Provider<com.yheriatovych.reductor.Cursor<com.brivivel.android.app.data.reductor.meta.AppearanceSettings.Colors>> appearanceColorsProvider) {
    instance.appearanceColors = appearanceColorsProvider.get();
  }
}
