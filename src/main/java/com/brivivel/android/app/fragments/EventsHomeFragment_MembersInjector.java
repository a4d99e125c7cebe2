/*
 * Fills the three @Inject fields of EventsHomeFragment (appId, presenter and mGlobalPrefs) from
 * Dagger providers. The constructor stores one provider per field. injectMembers reads every
 * provider once and assigns all three fields. The static inject* methods each set a single field
 * from a provider passed in.
 */
package com.brivivel.android.app.fragments;

import android.content.SharedPreferences;

import com.brivivel.android.app.mvp.events.EventsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsHomeFragment_MembersInjector implements MembersInjector<EventsHomeFragment> {
  private final Provider<String> appIdProvider;

  private final Provider<EventsPresenter> presenterProvider;

  private final Provider<SharedPreferences> mGlobalPrefsProvider;

  public EventsHomeFragment_MembersInjector(
      Provider<String> appIdProvider,
      Provider<EventsPresenter> presenterProvider,
      Provider<SharedPreferences> mGlobalPrefsProvider) {
    // The asserts run only when the JVM enables assertions. Otherwise a null provider is accepted
    // here and only fails later, when injection calls get() on it.
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert mGlobalPrefsProvider != null;
    this.mGlobalPrefsProvider = mGlobalPrefsProvider;
  }

  public static MembersInjector<EventsHomeFragment> create(
      Provider<String> appIdProvider,
      Provider<EventsPresenter> presenterProvider,
      Provider<SharedPreferences> mGlobalPrefsProvider) {
    return new EventsHomeFragment_MembersInjector(
        appIdProvider, presenterProvider, mGlobalPrefsProvider);
  }

  @Override
  public void injectMembers(EventsHomeFragment instance) {
    // A null instance fails at once with a NullPointerException, before any provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on each provider again, so the fields receive whatever value the
    // provider supplies at that moment.
    instance.appId = appIdProvider.get();
    instance.presenter = presenterProvider.get();
    instance.mGlobalPrefs = mGlobalPrefsProvider.get();
  }

  public static void injectAppId(
      EventsHomeFragment instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectPresenter(
      EventsHomeFragment instance, Provider<EventsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectMGlobalPrefs(
      EventsHomeFragment instance, Provider<SharedPreferences> mGlobalPrefsProvider) {
    instance.mGlobalPrefs = mGlobalPrefsProvider.get();
  }
}
