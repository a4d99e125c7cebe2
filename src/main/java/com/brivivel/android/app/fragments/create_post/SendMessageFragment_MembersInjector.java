/*
 * Supplies a SendMessageFragment with its RpcApi under Dagger's MembersInjector contract. A
 * component builds one injector through create, then calls injectMembers for each fragment
 * instance; that call asks the provider for a value and writes it into the fragment's rpcApi
 * field. The static injectRpcApi does the same write for a caller that holds its own provider.
 */
package com.brivivel.android.app.fragments.create_post;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects SendMessageFragment's fields from the stage component.
 */
public final class SendMessageFragment_MembersInjector implements MembersInjector<SendMessageFragment> {
  private final Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider;

  public SendMessageFragment_MembersInjector(
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider) {
    // The assert checks only when Java assertions are enabled; otherwise a null provider is stored
    // and fails at the first get.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  public static MembersInjector<SendMessageFragment> create(
      Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider) {
    return new SendMessageFragment_MembersInjector(rpcApiProvider);
  }

  @Override
  public void injectMembers(SendMessageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectRpcApi(SendMessageFragment instance, Provider<com.brivivel.android.app.providers.retroapi.RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }
}
