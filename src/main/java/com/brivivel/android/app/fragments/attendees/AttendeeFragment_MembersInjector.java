/*
 * Fills AttendeeFragment's presenter and FollowBookmarkController fields: injectMembers calls get
 * on each provider kept at construction, in that order, and the static inject methods set one
 * field from a provider passed in.
 */
package com.brivivel.android.app.fragments.attendees;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects AttendeeFragment's fields from the stage component.
 */
public final class AttendeeFragment_MembersInjector implements MembersInjector<AttendeeFragment> {
  private final Provider<com.brivivel.android.app.mvp.attendees.AttendeesPresenter> presenterProvider;

  private final Provider<com.brivivel.android.app.widget.controller.FollowBookmarkController> followBookmarkControllerProvider;

  public AttendeeFragment_MembersInjector(
      Provider<com.brivivel.android.app.mvp.attendees.AttendeesPresenter> presenterProvider,
      Provider<com.brivivel.android.app.widget.controller.FollowBookmarkController> followBookmarkControllerProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails at the first
    // injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert followBookmarkControllerProvider != null;
    this.followBookmarkControllerProvider = followBookmarkControllerProvider;
  }

  public static MembersInjector<AttendeeFragment> create(
      Provider<com.brivivel.android.app.mvp.attendees.AttendeesPresenter> presenterProvider,
      Provider<com.brivivel.android.app.widget.controller.FollowBookmarkController> followBookmarkControllerProvider) {
    return new AttendeeFragment_MembersInjector(presenterProvider, followBookmarkControllerProvider);
  }

  @Override
  public void injectMembers(AttendeeFragment instance) {
    // A null fragment is rejected before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.followBookmarkController = followBookmarkControllerProvider.get();
  }

  /**
   * No null check here: a null fragment fails with a NullPointerException on the field write.
   */
  public static void injectPresenter(AttendeeFragment instance, Provider<com.brivivel.android.app.mvp.attendees.AttendeesPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectFollowBookmarkController(AttendeeFragment instance, Provider<com.brivivel.android.app.widget.controller.FollowBookmarkController> followBookmarkControllerProvider) {
    instance.followBookmarkController = followBookmarkControllerProvider.get();
  }
}
