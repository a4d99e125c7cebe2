/*
 * Builds LeaderboardPresenterImpl for Dagger. Each get call pulls the cursor, dispatcher,
 * persister, app settings provider and attendee dataset from their providers and passes them to
 * the constructor. It then runs the members injector on the new presenter before returning it.
 * create is the static entry point that wires the six dependencies once.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.data.reductor.Leaderboard;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LeaderboardPresenterImpl_Factory implements Factory<LeaderboardPresenterImpl> {
  /**
   * Applied after construction, so any field injection on the presenter happens after its
   * constructor has run.
   */
  private final MembersInjector<LeaderboardPresenterImpl> leaderboardPresenterImplMembersInjector;

  private final Provider<com.yheriatovych.reductor.Cursor<Leaderboard.State>> leaderboardCursorProvider;

  private final Provider<com.yheriatovych.reductor.Dispatcher> dispatcherProvider;

  private final Provider<Persister> persisterProvider;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;

  public LeaderboardPresenterImpl_Factory(
      MembersInjector<LeaderboardPresenterImpl> leaderboardPresenterImplMembersInjector,
      Provider<com.yheriatovych.reductor.Cursor<Leaderboard.State>> leaderboardCursorProvider,
      Provider<com.yheriatovych.reductor.Dispatcher> dispatcherProvider,
      Provider<Persister> persisterProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider fails on
    // its first use in get.
    assert leaderboardPresenterImplMembersInjector != null;
    this.leaderboardPresenterImplMembersInjector = leaderboardPresenterImplMembersInjector;
    assert leaderboardCursorProvider != null;
    this.leaderboardCursorProvider = leaderboardCursorProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
  }

  @Override
  public LeaderboardPresenterImpl get() {
    // Each call makes a new presenter, with arguments in the constructor's order: cursor,
    // dispatcher, persister, app settings, attendee dataset. Any sharing of presenters comes from
    // how the component scopes this factory.
    return MembersInjectors.injectMembers(
        leaderboardPresenterImplMembersInjector,
        new LeaderboardPresenterImpl(
            leaderboardCursorProvider.get(),
            dispatcherProvider.get(),
            persisterProvider.get(),
            appSettingsProvider.get(),
            myAttendeeDatasetProvider.get()));
  }

  public static Factory<LeaderboardPresenterImpl> create(
      MembersInjector<LeaderboardPresenterImpl> leaderboardPresenterImplMembersInjector,
      Provider<com.yheriatovych.reductor.Cursor<Leaderboard.State>> leaderboardCursorProvider,
      Provider<com.yheriatovych.reductor.Dispatcher> dispatcherProvider,
      Provider<Persister> persisterProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {
    // create only stores the providers; nothing is fetched until get is called.
    return new LeaderboardPresenterImpl_Factory(
        leaderboardPresenterImplMembersInjector,
        leaderboardCursorProvider,
        dispatcherProvider,
        persisterProvider,
        appSettingsProvider,
        myAttendeeDatasetProvider);
  }
}
