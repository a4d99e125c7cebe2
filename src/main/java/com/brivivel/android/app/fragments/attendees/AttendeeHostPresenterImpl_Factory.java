/*
 * Supplies AttendeeHostPresenterImpl objects to the dependency graph. Each get call takes the
 * settings provider and the colors cursor from their providers, constructs a new presenter with
 * them, and runs the members injector on it before returning it. create is the static entry point
 * and takes the same three providers as the constructor.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AttendeeHostPresenterImpl_Factory
    implements Factory<AttendeeHostPresenterImpl> {
  private final MembersInjector<AttendeeHostPresenterImpl>
      attendeeHostPresenterImplMembersInjector;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public AttendeeHostPresenterImpl_Factory(
      MembersInjector<AttendeeHostPresenterImpl> attendeeHostPresenterImplMembersInjector,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, inside get.
    assert attendeeHostPresenterImplMembersInjector != null;
    this.attendeeHostPresenterImplMembersInjector = attendeeHostPresenterImplMembersInjector;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  @Override
  public AttendeeHostPresenterImpl get() {
    // Constructor arguments are resolved first, then the members injector completes the built
    // object, which is what get returns.
    return MembersInjectors.injectMembers(
        attendeeHostPresenterImplMembersInjector, new AttendeeHostPresenterImpl(appSettingsProvider.get(), appColorsCursorProvider.get()));
  }

  public static Factory<AttendeeHostPresenterImpl> create(
      MembersInjector<AttendeeHostPresenterImpl> attendeeHostPresenterImplMembersInjector,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    return new AttendeeHostPresenterImpl_Factory(
        attendeeHostPresenterImplMembersInjector, appSettingsProvider, appColorsCursorProvider);
  }
}
