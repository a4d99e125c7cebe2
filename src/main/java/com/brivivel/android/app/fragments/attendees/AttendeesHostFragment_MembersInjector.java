/*
 * Fills the three injected fields of AttendeesHostFragment from Dagger providers: the host
 * presenter, the notifications presenter and the attendees provider. create wraps the providers
 * once, and injectMembers then sets all three fields on each fragment it is given. The static
 * inject methods each set a single field from a provider passed in by the caller.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AttendeesHostFragment_MembersInjector implements MembersInjector<AttendeesHostFragment> {
  private final Provider<AttendeeHostPresenter> presenterProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  private final Provider<AttendeesProvider> attendeesProvider;

  public AttendeesHostFragment_MembersInjector(
      Provider<AttendeeHostPresenter> presenterProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<AttendeesProvider> attendeesProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled;
    // otherwise a null provider is stored and fails on its first get call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;
    assert attendeesProvider != null;
    this.attendeesProvider = attendeesProvider;
  }

  public static MembersInjector<AttendeesHostFragment> create(
      Provider<AttendeeHostPresenter> presenterProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<AttendeesProvider> attendeesProvider) {
    return new AttendeesHostFragment_MembersInjector(
        presenterProvider, notificationsPresenterProvider, attendeesProvider);
  }

  @Override
  public void injectMembers(AttendeesHostFragment instance) {
    // A null fragment is rejected up front with a clear message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether fragments share a presenter depends on the
    // provider's scope, not on this class.
    instance.hostPresenter = presenterProvider.get();
    instance.notificationsPresenter = notificationsPresenterProvider.get();
    instance.attendeesProvider = attendeesProvider.get();
  }

  public static void injectPresenter(
      AttendeesHostFragment instance, Provider<AttendeeHostPresenter> presenterProvider) {
    instance.hostPresenter = presenterProvider.get();
  }

  public static void injectNotificationsPresenter(
      AttendeesHostFragment instance, Provider<NotificationsPresenter> notificationsPresenterProvider) {
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }

  public static void injectAttendeesProvider(
      AttendeesHostFragment instance, Provider<AttendeesProvider> attendeesProvider) {
    instance.attendeesProvider = attendeesProvider.get();
  }
}
