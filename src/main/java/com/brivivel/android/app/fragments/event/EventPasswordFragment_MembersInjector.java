/*
 * Supplies an EventPasswordFragment with its RpcApi under Dagger's MembersInjector contract.
 * create wraps the provider. injectMembers rejects a null fragment, then asks the provider once
 * and writes the result to the api field. injectApi does the same write without the null check.
 */
package com.brivivel.android.app.fragments.event;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects EventPasswordFragment's fields from the stage component.
 */
public final class EventPasswordFragment_MembersInjector implements MembersInjector<EventPasswordFragment> {
  private final Provider<com.brivivel.android.app.providers.retroapi.RpcApi> apiProvider;

  public EventPasswordFragment_MembersInjector(
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> apiProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails at the first
    // get.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<EventPasswordFragment> create(
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> apiProvider) {
    return new EventPasswordFragment_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(EventPasswordFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(EventPasswordFragment instance, Provider<com.brivivel.android.app.providers.retroapi.RpcApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
