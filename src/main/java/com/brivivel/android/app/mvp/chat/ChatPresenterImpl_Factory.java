/*
 * Builds ChatPresenterImpl instances for Dagger from one Provider per constructor argument plus a
 * MembersInjector for its field dependencies. create and the constructor only store these. All the
 * work happens in get: it asks each provider for a value, calls the presenter's constructor in its
 * argument order, then hands the new instance to the members injector. That fills eventId and
 * appColorsCursor before the instance is returned.
 */
package com.brivivel.android.app.mvp.chat;

import android.content.Context;

import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.ChatBlockReactiveDataset;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ChatPresenterImpl_Factory implements Factory<ChatPresenterImpl> {
  /**
   * Sets eventId and appColorsCursor. They are not constructor arguments, so the freshly
   * constructed presenter lacks them until this runs.
   */
  private final MembersInjector<ChatPresenterImpl> chatPresenterImplMembersInjector;
  /**
   * Supplies the Context from which the presenter takes the notification service.
   */
  private final Provider<Context> contextProvider;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<ChatReactiveDataset> chatReactiveDatasetProvider;
  private final Provider<ChatBlockReactiveDataset> chatBlockReactiveDatasetProvider;
  private final Provider<BriefcaseHelper> briefcaseHelperProvider;
  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;
  private final Provider<AppSettingsProvider> appSettingsProvider;
  private final Provider<AppConfigsProvider> configsProvider;
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  /**
   * Each assert rejects a null provider, but Java runs assert statements only when assertions are
   * enabled. Otherwise a null provider only shows up when get calls it.
   */
  public ChatPresenterImpl_Factory(
      MembersInjector<ChatPresenterImpl> chatPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ChatReactiveDataset> chatReactiveDatasetProvider,
      Provider<ChatBlockReactiveDataset> chatBlockReactiveDatasetProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<AppConfigsProvider> configsProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider) {  
    assert chatPresenterImplMembersInjector != null;
    this.chatPresenterImplMembersInjector = chatPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert chatReactiveDatasetProvider != null;
    this.chatReactiveDatasetProvider = chatReactiveDatasetProvider;
    assert chatBlockReactiveDatasetProvider != null;
    this.chatBlockReactiveDatasetProvider = chatBlockReactiveDatasetProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert configsProvider != null;
    this.configsProvider = configsProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
  }

  /**
   * Every call builds a new presenter; whether its dependencies are shared between calls depends
   * on each provider's own scoping. The arguments follow the constructor's order, so a change to
   * one side needs the same change on the other. MembersInjectors.injectMembers runs the injector
   * on the instance and returns that same instance.
   */
  @Override
  public ChatPresenterImpl get() {    return MembersInjectors.injectMembers(
        chatPresenterImplMembersInjector,
        new ChatPresenterImpl(
            contextProvider.get(),
            rpcApiProvider.get(),
            chatReactiveDatasetProvider.get(),
            chatBlockReactiveDatasetProvider.get(),
            briefcaseHelperProvider.get(),
            myAttendeeDatasetProvider.get(),
            appSettingsProvider.get(),
            configsProvider.get(),
            profileReactiveDatasetProvider.get()));
  }

  /**
   * Static entry point with the same effect as the constructor, typed as Factory so callers depend
   * only on get.
   */
  public static Factory<ChatPresenterImpl> create(
      MembersInjector<ChatPresenterImpl> chatPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ChatReactiveDataset> chatReactiveDatasetProvider,
      Provider<ChatBlockReactiveDataset> chatBlockReactiveDatasetProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<AppConfigsProvider> configsProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider) {  
    return new ChatPresenterImpl_Factory(
        chatPresenterImplMembersInjector,
        contextProvider,
        rpcApiProvider,
        chatReactiveDatasetProvider,
        chatBlockReactiveDatasetProvider,
        briefcaseHelperProvider,
        myAttendeeDatasetProvider,
        appSettingsProvider,
        configsProvider,
        profileReactiveDatasetProvider);
  }
}
