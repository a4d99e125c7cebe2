/*
 * Gives a FindEventFragment its RpcApi under Dagger's MembersInjector contract. A component
 * creates the injector once through create, then calls injectMembers for each fragment; each call
 * asks the provider anew and stores the result in api. injectApi does the same write for a caller
 * that holds its own provider.
 */
package com.brivivel.android.app.fragments.event;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects FindEventFragment's fields from the stage component.
 */
public final class FindEventFragment_MembersInjector implements MembersInjector<FindEventFragment> {
  private final Provider<com.brivivel.android.app.providers.retroapi.RpcApi> apiProvider;

  public FindEventFragment_MembersInjector(
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<FindEventFragment> create(
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> apiProvider) {
    return new FindEventFragment_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(FindEventFragment instance) {
    // Rejects a null fragment before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(FindEventFragment instance, Provider<com.brivivel.android.app.providers.retroapi.RpcApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
