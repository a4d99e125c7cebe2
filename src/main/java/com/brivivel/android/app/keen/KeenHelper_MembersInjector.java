/*
 * Fills the four injectable fields of an existing KeenHelper from providers fixed at creation.
 * injectMembers sets all four in one pass. Each static inject method sets a single field from a
 * provider passed in per call, with no injector instance. The fields are plain assignments, so
 * whatever a provider returns is stored as is.
 */
package com.brivivel.android.app.keen;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects KeenHelper's fields from the stage component.
 */
public final class KeenHelper_MembersInjector implements MembersInjector<KeenHelper> {
  private final Provider<android.content.SharedPreferences> appPreferencesProvider;

  private final Provider<String> eventIdProvider;

  private final Provider<com.brivivel.android.app.persistance.Persister> persisterProvider;

  private final Provider<android.content.SharedPreferences> attendeePreferencesProvider;

  public KeenHelper_MembersInjector(
      Provider<android.content.SharedPreferences> appPreferencesProvider,
      Provider<String> eventIdProvider,
      Provider<com.brivivel.android.app.persistance.Persister> persisterProvider,
      Provider<android.content.SharedPreferences> attendeePreferencesProvider) {
    // The asserts are checked only with assertions enabled; without them a null provider fails
    // with a NullPointerException at injection time instead.
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
    assert attendeePreferencesProvider != null;
    this.attendeePreferencesProvider = attendeePreferencesProvider;
  }

  public static MembersInjector<KeenHelper> create(
      Provider<android.content.SharedPreferences> appPreferencesProvider,
      Provider<String> eventIdProvider,
      Provider<com.brivivel.android.app.persistance.Persister> persisterProvider,
      Provider<android.content.SharedPreferences> attendeePreferencesProvider) {
    return new KeenHelper_MembersInjector(appPreferencesProvider, eventIdProvider, persisterProvider, attendeePreferencesProvider);
  }

  @Override
  public void injectMembers(KeenHelper instance) {
    // Rejects null up front, so the caller gets this message instead of a failure partway through
    // assigning fields.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, so two helpers may get distinct or shared objects,
    // depending on how each provider is bound.
    instance.appPreferences = appPreferencesProvider.get();
    instance.eventId = eventIdProvider.get();
    instance.persister = persisterProvider.get();
    instance.attendeePreferences = attendeePreferencesProvider.get();
  }

  public static void injectAppPreferences(KeenHelper instance, Provider<android.content.SharedPreferences> appPreferencesProvider) {
    instance.appPreferences = appPreferencesProvider.get();
  }

  public static void injectEventId(KeenHelper instance, Provider<String> eventIdProvider) {
    instance.eventId = eventIdProvider.get();
  }

  public static void injectPersister(KeenHelper instance, Provider<com.brivivel.android.app.persistance.Persister> persisterProvider) {
    instance.persister = persisterProvider.get();
  }

  public static void injectAttendeePreferences(KeenHelper instance, Provider<android.content.SharedPreferences> attendeePreferencesProvider) {
    instance.attendeePreferences = attendeePreferencesProvider.get();
  }
}
