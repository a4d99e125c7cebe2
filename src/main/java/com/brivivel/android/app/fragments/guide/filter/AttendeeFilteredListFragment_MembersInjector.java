/*
 * Sets the four injected fields of an AttendeeFilteredListFragment from Providers held since
 * construction. injectMembers rejects a null fragment, then assigns houstonProvider, rpcApi,
 * bookmarkController and keenHelper in that order, calling get once on each provider. If one get
 * throws, the fields assigned before it keep their new values. Each static inject method assigns
 * one of the same fields from a provider the caller passes, and none of them checks the fragment
 * for null.
 */
package com.brivivel.android.app.fragments.guide.filter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects AttendeeFilteredListFragment's fields from the stage component.
 */
public final class AttendeeFilteredListFragment_MembersInjector implements MembersInjector<AttendeeFilteredListFragment> {
  /**
   * The fields hold Providers rather than values, so get runs again on every injection, and
   * whether it returns a new or a shared object is up to the provider.
   */
  private final Provider<com.brivivel.android.app.providers.HoustonProvider> houstonProviderProvider;

  private final Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider;

  private final Provider<com.brivivel.android.app.widget.controller.FollowBookmarkController> bookmarkControllerProvider;

  private final Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider;

  public AttendeeFilteredListFragment_MembersInjector(
      Provider<com.brivivel.android.app.providers.HoustonProvider> houstonProviderProvider,
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider,
      Provider<com.brivivel.android.app.widget.controller.FollowBookmarkController> bookmarkControllerProvider,
      Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider) {
    // Each assert checks its provider only when Java assertions are enabled; without them a null
    // provider is stored and fails at the first injectMembers call.
    assert houstonProviderProvider != null;
    this.houstonProviderProvider = houstonProviderProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert bookmarkControllerProvider != null;
    this.bookmarkControllerProvider = bookmarkControllerProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
  }

  public static MembersInjector<AttendeeFilteredListFragment> create(
      Provider<com.brivivel.android.app.providers.HoustonProvider> houstonProviderProvider,
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider,
      Provider<com.brivivel.android.app.widget.controller.FollowBookmarkController> bookmarkControllerProvider,
      Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider) {
    return new AttendeeFilteredListFragment_MembersInjector(houstonProviderProvider, rpcApiProvider, bookmarkControllerProvider, keenHelperProvider);
  }

  @Override
  public void injectMembers(AttendeeFilteredListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.houstonProvider = houstonProviderProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.bookmarkController = bookmarkControllerProvider.get();
    instance.keenHelper = keenHelperProvider.get();
  }

  /**
   * The static injectors use the provider passed in, not the stored ones, so one field can be set
   * without building this class; a null fragment makes the assignment throw a
   * NullPointerException.
   */
  public static void injectHoustonProvider(AttendeeFilteredListFragment instance, Provider<com.brivivel.android.app.providers.HoustonProvider> houstonProviderProvider) {
    instance.houstonProvider = houstonProviderProvider.get();
  }

  public static void injectRpcApi(AttendeeFilteredListFragment instance, Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectBookmarkController(AttendeeFilteredListFragment instance, Provider<com.brivivel.android.app.widget.controller.FollowBookmarkController> bookmarkControllerProvider) {
    instance.bookmarkController = bookmarkControllerProvider.get();
  }

  public static void injectKeenHelper(AttendeeFilteredListFragment instance, Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }
}
