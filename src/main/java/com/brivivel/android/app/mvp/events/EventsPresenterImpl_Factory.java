/*
 * Dagger factory that builds an EventsPresenterImpl on each get(). It pulls the dataset, config
 * provider and color cursor from their providers, passes them to the constructor, and then runs
 * the members injector on the new instance. The constructor asserts that every argument is
 * non-null, which is checked only when Java assertions are enabled; create is a static shorthand
 * for that constructor.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.EventsReactiveDataset;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class EventsPresenterImpl_Factory implements Factory<EventsPresenterImpl> {
  private final MembersInjector<EventsPresenterImpl> eventsPresenterImplMembersInjector;
  private final Provider<EventsReactiveDataset> eventsReactiveDatasetProvider;
  private final Provider<AppConfigsProvider> appConfigsProvider;
  private final Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public EventsPresenterImpl_Factory(MembersInjector<EventsPresenterImpl> eventsPresenterImplMembersInjector,
      Provider<EventsReactiveDataset> eventsReactiveDatasetProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    // With assertions disabled, a null is stored here and only shows up when get() dereferences
    // it.
    assert eventsPresenterImplMembersInjector != null;
    this.eventsPresenterImplMembersInjector = eventsPresenterImplMembersInjector;
    assert eventsReactiveDatasetProvider != null;
    this.eventsReactiveDatasetProvider = eventsReactiveDatasetProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  @Override
  public EventsPresenterImpl get() {
    // Every provider is called again on each get(), so each call builds a new presenter; members
    // injection runs after construction, so injected fields are still unset inside the
    // constructor.
    return MembersInjectors.injectMembers(eventsPresenterImplMembersInjector,
        new EventsPresenterImpl(
            eventsReactiveDatasetProvider.get(),
            appConfigsProvider.get(),
            appColorsCursorProvider.get()));
  }

  public static Factory<EventsPresenterImpl> create(
      MembersInjector<EventsPresenterImpl> eventsPresenterImplMembersInjector,
      Provider<EventsReactiveDataset> eventsReactiveDatasetProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    return new EventsPresenterImpl_Factory(
        eventsPresenterImplMembersInjector,
        eventsReactiveDatasetProvider,
        appConfigsProvider,
        appColorsCursorProvider);
  }
}
