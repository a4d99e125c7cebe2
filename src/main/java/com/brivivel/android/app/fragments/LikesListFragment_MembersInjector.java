/*
 * Fills the four @Inject fields of a LikesListFragment, each from its own Provider given at
 * construction, as Dagger's MembersInjector contract expects. injectMembers sets all four after
 * checking that the target is not null; each static inject method sets one field alone, for
 * callers that fill fields one at a time. The fields are written directly, so they must stay
 * visible within this package.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects LikesListFragment's fields from the stage component.
 */
public final class LikesListFragment_MembersInjector implements MembersInjector<LikesListFragment> {
  private final Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> myAttendeeDatasetProvider;

  private final Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider;

  private final Provider<com.brivivel.android.app.widget.controller.FollowBookmarkController> bookmarkControllerProvider;

  public LikesListFragment_MembersInjector(
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider,
      Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider,
      Provider<com.brivivel.android.app.widget.controller.FollowBookmarkController> bookmarkControllerProvider) {
    // Each assert runs only when assertions are enabled; without them a null provider surfaces as
    // a NullPointerException at its first get.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    assert hubSettingsDatasetProvider != null;
    this.hubSettingsDatasetProvider = hubSettingsDatasetProvider;
    assert bookmarkControllerProvider != null;
    this.bookmarkControllerProvider = bookmarkControllerProvider;
  }

  public static MembersInjector<LikesListFragment> create(
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider,
      Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider,
      Provider<com.brivivel.android.app.widget.controller.FollowBookmarkController> bookmarkControllerProvider) {
    return new LikesListFragment_MembersInjector(rpcApiProvider, myAttendeeDatasetProvider, hubSettingsDatasetProvider, bookmarkControllerProvider);
  }

  @Override
  public void injectMembers(LikesListFragment instance) {
    // A null target is refused here, before any provider is asked or any field touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked anew on every injection; whether two fragments share an object
    // depends on how the provider was bound.
    instance.rpcApi = rpcApiProvider.get();
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
    instance.bookmarkController = bookmarkControllerProvider.get();
  }

  /**
   * No null check here: a null instance fails on the field write.
   */
  public static void injectRpcApi(LikesListFragment instance, Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectMyAttendeeDataset(LikesListFragment instance, Provider<com.brivivel.android.app.providers.datasets.MyAttendeeDataset> myAttendeeDatasetProvider) {
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
  }

  public static void injectHubSettingsDataset(LikesListFragment instance, Provider<com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }

  public static void injectBookmarkController(LikesListFragment instance, Provider<com.brivivel.android.app.widget.controller.FollowBookmarkController> bookmarkControllerProvider) {
    instance.bookmarkController = bookmarkControllerProvider.get();
  }
}
