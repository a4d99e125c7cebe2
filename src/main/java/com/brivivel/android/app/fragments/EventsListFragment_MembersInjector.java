/*
 * Fills EventsListFragment's app id string, EventsListPresenter and global SharedPreferences from
 * the providers it keeps. create or the constructor stores the three providers. injectMembers then
 * reads one value from each provider and writes it to the fragment's matching field. The static
 * inject* methods set a single field from a provider given to them.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects EventsListFragment's fields from the stage component.
 */
public final class EventsListFragment_MembersInjector implements MembersInjector<EventsListFragment> {
  private final Provider<String> appIdProvider;

  private final Provider<com.brivivel.android.app.mvp.events.EventsListPresenter> presenterProvider;

  private final Provider<android.content.SharedPreferences> globalPrefsProvider;

  public EventsListFragment_MembersInjector(
      Provider<String> appIdProvider,
      Provider<com.brivivel.android.app.mvp.events.EventsListPresenter> presenterProvider,
      Provider<android.content.SharedPreferences> globalPrefsProvider) {
    // Null checks that only run when assertions are enabled; a null provider otherwise fails at
    // get time.
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert globalPrefsProvider != null;
    this.globalPrefsProvider = globalPrefsProvider;
  }

  public static MembersInjector<EventsListFragment> create(
      Provider<String> appIdProvider,
      Provider<com.brivivel.android.app.mvp.events.EventsListPresenter> presenterProvider,
      Provider<android.content.SharedPreferences> globalPrefsProvider) {
    return new EventsListFragment_MembersInjector(appIdProvider, presenterProvider, globalPrefsProvider);
  }

  @Override
  public void injectMembers(EventsListFragment instance) {
    // A null fragment fails fast, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this fixed order, so a provider that throws leaves the later fields unset.
    instance.appId = appIdProvider.get();
    instance.presenter = presenterProvider.get();
    instance.globalPrefs = globalPrefsProvider.get();
  }

  /**
   * Takes the provider, not the value, and calls get exactly once per call.
   */
  public static void injectAppId(EventsListFragment instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectPresenter(EventsListFragment instance, Provider<com.brivivel.android.app.mvp.events.EventsListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectGlobalPrefs(EventsListFragment instance, Provider<android.content.SharedPreferences> globalPrefsProvider) {
    instance.globalPrefs = globalPrefsProvider.get();
  }
}
