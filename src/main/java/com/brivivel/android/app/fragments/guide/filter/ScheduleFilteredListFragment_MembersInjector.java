/*
 * Sets a ScheduleFilteredListFragment's keenHelper and sessionReminderController from Providers
 * held since construction. injectMembers rejects a null fragment and then calls get once on each
 * provider, keenHelper first. Each of the two static methods sets one of those fields from a
 * provider the caller passes, without checking the fragment for null.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ScheduleFilteredListFragment's fields from the stage component.
 */
public final class ScheduleFilteredListFragment_MembersInjector implements MembersInjector<ScheduleFilteredListFragment> {
  private final Provider<KeenHelper> keenHelperProvider;

  private final Provider<SessionReminderController> sessionReminderControllerProvider;

  public ScheduleFilteredListFragment_MembersInjector(
      Provider<KeenHelper> keenHelperProvider,
      Provider<SessionReminderController> sessionReminderControllerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails at the first injectMembers call.
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert sessionReminderControllerProvider != null;
    this.sessionReminderControllerProvider = sessionReminderControllerProvider;
  }

  public static MembersInjector<ScheduleFilteredListFragment> create(
      Provider<KeenHelper> keenHelperProvider,
      Provider<SessionReminderController> sessionReminderControllerProvider) {
    return new ScheduleFilteredListFragment_MembersInjector(keenHelperProvider, sessionReminderControllerProvider);
  }

  @Override
  public void injectMembers(ScheduleFilteredListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If keenHelperProvider.get throws, sessionReminderController keeps whatever value it had
    // before this call.
    instance.keenHelper = keenHelperProvider.get();
    instance.sessionReminderController = sessionReminderControllerProvider.get();
  }

  public static void injectKeenHelper(ScheduleFilteredListFragment instance, Provider<KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }

  /**
   * A null fragment makes this assignment throw a NullPointerException, since nothing checks it
   * first.
   */
  public static void injectSessionReminderController(ScheduleFilteredListFragment instance, Provider<SessionReminderController> sessionReminderControllerProvider) {
    instance.sessionReminderController = sessionReminderControllerProvider.get();
  }
}
