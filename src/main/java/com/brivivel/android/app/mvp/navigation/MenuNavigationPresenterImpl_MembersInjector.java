/*
 * Sets the four field-injected members of an already constructed MenuNavigationPresenterImpl, each
 * from its own Provider. injectMembers sets all four and is what the factory calls right after
 * construction. The static inject methods each set a single field.
 */
package com.brivivel.android.app.mvp.navigation;

import android.content.SharedPreferences;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MenuNavigationPresenterImpl_MembersInjector implements MembersInjector<MenuNavigationPresenterImpl> {
  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<String> appIdProvider;

  private final Provider<String> eventIdProvider;

  private final Provider<SharedPreferences> globalPreferencesProvider;

  public MenuNavigationPresenterImpl_MembersInjector(
      Provider<RpcApi> rpcApiProvider, 
      Provider<String> appIdProvider, 
      Provider<String> eventIdProvider, 
      Provider<SharedPreferences> globalPreferencesProvider) {  
    // As in the factory, these null checks take effect only when assertions are enabled.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert globalPreferencesProvider != null;
    this.globalPreferencesProvider = globalPreferencesProvider;
  }

  public static MembersInjector<MenuNavigationPresenterImpl> create(
      Provider<RpcApi> rpcApiProvider, 
      Provider<String> appIdProvider, 
      Provider<String> eventIdProvider, 
      Provider<SharedPreferences> globalPreferencesProvider) {    return new MenuNavigationPresenterImpl_MembersInjector(
        rpcApiProvider, 
        appIdProvider, 
        eventIdProvider, 
        globalPreferencesProvider);
  }

  /**
   * Rejects a null instance explicitly. Then each Provider.get() is called once, in field order,
   * and assigned directly to the presenter's package-visible fields.
   */
  @Override
  public void injectMembers(MenuNavigationPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rpcApi = rpcApiProvider.get();
    instance.appId = appIdProvider.get();
    // Whatever the provider returns is stored as is. A null here makes bindView hide the
    // back-to-events button.
    instance.eventId = eventIdProvider.get();
    instance.globalPreferences = globalPreferencesProvider.get();
  }

  /**
   * Sets only rpcApi; the other three fields are left unchanged.
   */
  public static void injectRpcApi(MenuNavigationPresenterImpl instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectAppId(MenuNavigationPresenterImpl instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectEventId(MenuNavigationPresenterImpl instance, Provider<String> eventIdProvider) {
    instance.eventId = eventIdProvider.get();
  }

  public static void injectGlobalPreferences(MenuNavigationPresenterImpl instance, Provider<SharedPreferences> globalPreferencesProvider) {
    instance.globalPreferences = globalPreferencesProvider.get();
  }
}
