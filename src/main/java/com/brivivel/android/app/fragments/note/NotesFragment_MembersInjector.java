/*
 * Fills a NotesFragment's three injected fields from providers stored once at construction. The
 * constructor or create keeps the providers, and injectMembers then asks each one for a value, so
 * whether the fragment gets a new or shared object depends on how the component scopes that
 * provider. The static inject methods each set one field from a given provider, without the null
 * check that injectMembers makes.
 */
package com.brivivel.android.app.fragments.note;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects NotesFragment's fields from the stage component.
 */
public final class NotesFragment_MembersInjector implements MembersInjector<NotesFragment> {
  private final Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider;

  private final Provider<String> briefcaseEventIdProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.AppConfigsProvider> appConfigsProviderProvider;

  public NotesFragment_MembersInjector(
      Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider,
      Provider<String> briefcaseEventIdProvider,
      Provider<com.brivivel.android.app.providers.datasets.AppConfigsProvider> appConfigsProviderProvider) {
    // These asserts reject a null provider only when Java assertions are enabled; otherwise a null
    // provider is stored and fails later, when injectMembers calls get on it.
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert briefcaseEventIdProvider != null;
    this.briefcaseEventIdProvider = briefcaseEventIdProvider;
    assert appConfigsProviderProvider != null;
    this.appConfigsProviderProvider = appConfigsProviderProvider;
  }

  public static MembersInjector<NotesFragment> create(
      Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider,
      Provider<String> briefcaseEventIdProvider,
      Provider<com.brivivel.android.app.providers.datasets.AppConfigsProvider> appConfigsProviderProvider) {
    return new NotesFragment_MembersInjector(briefcaseHelperProvider, briefcaseEventIdProvider, appConfigsProviderProvider);
  }

  @Override
  public void injectMembers(NotesFragment instance) {
    // A null fragment fails here with a clear message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, so if one provider's get throws, the fields after it
    // stay unset.
    instance.briefcaseHelper = briefcaseHelperProvider.get();
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
    instance.appConfigsProvider = appConfigsProviderProvider.get();
  }

  public static void injectBriefcaseHelper(NotesFragment instance, Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider) {
    instance.briefcaseHelper = briefcaseHelperProvider.get();
  }

  public static void injectBriefcaseEventId(NotesFragment instance, Provider<String> briefcaseEventIdProvider) {
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
  }

  public static void injectAppConfigsProvider(NotesFragment instance, Provider<com.brivivel.android.app.providers.datasets.AppConfigsProvider> appConfigsProviderProvider) {
    instance.appConfigsProvider = appConfigsProviderProvider.get();
  }
}
