/*
 * Fills LeaderboardFragment's presenter and bookmark controller from Dagger providers. create
 * wraps the two providers once, and injectMembers then sets both fields on each fragment. The
 * static inject methods each set one field from a provider passed in by the caller.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LeaderboardFragment_MembersInjector implements MembersInjector<LeaderboardFragment> {
  private final Provider<LeaderboardPresenter> presenterProvider;

  private final Provider<FollowBookmarkController> bookmarkControllerProvider;

  public LeaderboardFragment_MembersInjector(
      Provider<LeaderboardPresenter> presenterProvider,
      Provider<FollowBookmarkController> bookmarkControllerProvider) {
    // These asserts only take effect when assertions are enabled at runtime; otherwise a null
    // provider fails on its first get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert bookmarkControllerProvider != null;
    this.bookmarkControllerProvider = bookmarkControllerProvider;
  }

  public static MembersInjector<LeaderboardFragment> create(
      Provider<LeaderboardPresenter> presenterProvider,
      Provider<FollowBookmarkController> bookmarkControllerProvider) {
    return new LeaderboardFragment_MembersInjector(presenterProvider, bookmarkControllerProvider);
  }

  @Override
  public void injectMembers(LeaderboardFragment instance) {
    // A null fragment fails fast with a message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both values come from fresh get calls on every injection, so any sharing between fragments
    // follows the providers' scope.
    instance.presenter = presenterProvider.get();
    instance.bookmarkController = bookmarkControllerProvider.get();
  }

  public static void injectPresenter(
      LeaderboardFragment instance, Provider<LeaderboardPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectBookmarkController(
      LeaderboardFragment instance, Provider<FollowBookmarkController> bookmarkControllerProvider) {
    instance.bookmarkController = bookmarkControllerProvider.get();
  }
}
