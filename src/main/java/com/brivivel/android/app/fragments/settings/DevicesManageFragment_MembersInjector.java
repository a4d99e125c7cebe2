/*
 * Keeps the RpcApi provider and sets DevicesManageFragment.rpcApi from it, either in injectMembers
 * or through the static injectRpcApi with a provider passed in.
 */
package com.brivivel.android.app.fragments.settings;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects DevicesManageFragment's fields from the stage component.
 */
public final class DevicesManageFragment_MembersInjector implements MembersInjector<DevicesManageFragment> {
  private final Provider<RpcApi> rpcApiProvider;

  public DevicesManageFragment_MembersInjector(
      Provider<RpcApi> rpcApiProvider) {
    // Checked only when assertions are enabled.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  public static MembersInjector<DevicesManageFragment> create(
      Provider<RpcApi> rpcApiProvider) {
    return new DevicesManageFragment_MembersInjector(rpcApiProvider);
  }

  @Override
  public void injectMembers(DevicesManageFragment instance) {
    // Rejects null before the field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rpcApi = rpcApiProvider.get();
  }

  /**
   * Sets the same field from a provider passed in.
   */
  public static void injectRpcApi(DevicesManageFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }
}
