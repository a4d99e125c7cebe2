/*
 * Fills the two injectable fields of an AccessCodeFragment from providers kept since construction:
 * the app settings provider and the reductor Cursor over the access settings state. injectMembers
 * rejects a null fragment, then asks each provider once and writes the result straight into the
 * fragment's field. The two static inject methods each set one field from a provider passed per
 * call, with no null check on the fragment. The fragment can rely on these fields only after
 * injection has run.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects AccessCodeFragment's fields from the stage component.
 */
public final class AccessCodeFragment_MembersInjector implements MembersInjector<AccessCodeFragment> {
  private final Provider<com.brivivel.android.app.providers.datasets.AppSettingsProvider> settingsProviderProvider;

  private final Provider<com.yheriatovych.reductor.Cursor<com.brivivel.android.app.data.reductor.meta.AccessSettings.State>> accessStateRelayProvider;

  public AccessCodeFragment_MembersInjector(
      Provider<com.brivivel.android.app.providers.datasets.AppSettingsProvider> settingsProviderProvider,
      Provider<com.yheriatovych.reductor.Cursor<com.brivivel.android.app.data.reductor.meta.AccessSettings.State>> accessStateRelayProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails only when get() is first called on it.
    assert settingsProviderProvider != null;
    this.settingsProviderProvider = settingsProviderProvider;
    assert accessStateRelayProvider != null;
    this.accessStateRelayProvider = accessStateRelayProvider;
  }

  public static MembersInjector<AccessCodeFragment> create(
      Provider<com.brivivel.android.app.providers.datasets.AppSettingsProvider> settingsProviderProvider,
      Provider<com.yheriatovych.reductor.Cursor<com.brivivel.android.app.data.reductor.meta.AccessSettings.State>> accessStateRelayProvider) {
    return new AccessCodeFragment_MembersInjector(settingsProviderProvider, accessStateRelayProvider);
  }

  @Override
  public void injectMembers(AccessCodeFragment instance) {
    // A null fragment is rejected before any provider is asked, so no provider's get() runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so injecting the same fragment twice may give it other
    // instances, depending on how the providers are scoped.
    instance.settingsProvider = settingsProviderProvider.get();
    instance.accessStateRelay = accessStateRelayProvider.get();
  }

  public static void injectSettingsProvider(AccessCodeFragment instance, Provider<com.brivivel.android.app.providers.datasets.AppSettingsProvider> settingsProviderProvider) {
    instance.settingsProvider = settingsProviderProvider.get();
  }

  public static void injectAccessStateRelay(AccessCodeFragment instance, Provider<com.yheriatovych.reductor.Cursor<com.brivivel.android.app.data.reductor.meta.AccessSettings.State>> accessStateRelayProvider) {
    instance.accessStateRelay = accessStateRelayProvider.get();
  }
}
