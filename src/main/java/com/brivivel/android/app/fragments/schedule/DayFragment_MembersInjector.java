/*
 * Sets a DayFragment's sessionReminderController and keenHelper from two providers. injectMembers
 * sets both at once, and the two static helpers each set one field.
 */
package com.brivivel.android.app.fragments.schedule;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DayFragment_MembersInjector implements MembersInjector<DayFragment> {
  private final Provider<SessionReminderController> mSessionReminderControllerProvider;
  private final Provider<KeenHelper> mKeenHelperProvider;

  public DayFragment_MembersInjector(Provider<SessionReminderController> mSessionReminderControllerProvider, Provider<KeenHelper> mKeenHelperProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and the failure shows up later, on get().
    assert mSessionReminderControllerProvider != null;
    this.mSessionReminderControllerProvider = mSessionReminderControllerProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
  }

  public static MembersInjector<DayFragment> create(Provider<SessionReminderController> mSessionReminderControllerProvider, Provider<KeenHelper> mKeenHelperProvider) {
    return new DayFragment_MembersInjector(mSessionReminderControllerProvider, mKeenHelperProvider);
  }

  @Override
  public void injectMembers(DayFragment instance) {
    // A null target throws NullPointerException before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether two fragments share an instance depends on
    // each provider's scope.
    instance.sessionReminderController = mSessionReminderControllerProvider.get();
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectMSessionReminderController(DayFragment instance, Provider<SessionReminderController> mSessionReminderControllerProvider) {
    instance.sessionReminderController = mSessionReminderControllerProvider.get();
  }

  public static void injectMKeenHelper(DayFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }
}
