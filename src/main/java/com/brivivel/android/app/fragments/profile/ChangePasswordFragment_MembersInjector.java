/*
 * Sets ChangePasswordFragment's single rpcApi field from a provider kept since construction.
 * injectMembers rejects a null fragment first, while the static injectRpcApi writes the field
 * directly.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ChangePasswordFragment's fields from the stage component.
 */
public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<RpcApi> rpcApiProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<RpcApi> rpcApiProvider) {
    // This assert works only with assertions enabled; otherwise a null provider fails at
    // injectMembers.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<RpcApi> rpcApiProvider) {
    return new ChangePasswordFragment_MembersInjector(rpcApiProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    // A null fragment fails before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rpcApi = rpcApiProvider.get();
  }

  /**
   * Without the null check, a null instance fails on the field write.
   */
  public static void injectRpcApi(ChangePasswordFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }
}
