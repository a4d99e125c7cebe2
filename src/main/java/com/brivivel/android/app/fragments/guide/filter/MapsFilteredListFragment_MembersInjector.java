/*
 * Sets a MapsFilteredListFragment's keenHelper and bookmarkController from Providers held since
 * construction. injectMembers rejects a null fragment and then calls get once on each provider,
 * keenHelper first. Each of the two static methods sets one of those fields from a provider the
 * caller passes, without checking the fragment for null.
 */
package com.brivivel.android.app.fragments.guide.filter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects MapsFilteredListFragment's fields from the stage component.
 */
public final class MapsFilteredListFragment_MembersInjector implements MembersInjector<MapsFilteredListFragment> {
  private final Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider;

  private final Provider<com.brivivel.android.app.widget.controller.FollowBookmarkController> bookmarkControllerProvider;

  public MapsFilteredListFragment_MembersInjector(
      Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider,
      Provider<com.brivivel.android.app.widget.controller.FollowBookmarkController> bookmarkControllerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and surfaces as a NullPointerException at the first injectMembers call.
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert bookmarkControllerProvider != null;
    this.bookmarkControllerProvider = bookmarkControllerProvider;
  }

  public static MembersInjector<MapsFilteredListFragment> create(
      Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider,
      Provider<com.brivivel.android.app.widget.controller.FollowBookmarkController> bookmarkControllerProvider) {
    return new MapsFilteredListFragment_MembersInjector(keenHelperProvider, bookmarkControllerProvider);
  }

  @Override
  public void injectMembers(MapsFilteredListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If keenHelperProvider.get throws, bookmarkController keeps whatever value it had before this
    // call.
    instance.keenHelper = keenHelperProvider.get();
    instance.bookmarkController = bookmarkControllerProvider.get();
  }

  /**
   * Calls get on the given provider each time, so repeated calls may assign different objects,
   * depending on that provider.
   */
  public static void injectKeenHelper(MapsFilteredListFragment instance, Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }

  public static void injectBookmarkController(MapsFilteredListFragment instance, Provider<com.brivivel.android.app.widget.controller.FollowBookmarkController> bookmarkControllerProvider) {
    instance.bookmarkController = bookmarkControllerProvider.get();
  }
}
