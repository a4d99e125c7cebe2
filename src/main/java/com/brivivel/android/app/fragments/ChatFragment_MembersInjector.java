/*
 * Sets ChatFragment's presenter field from a provider kept since construction. injectMembers
 * rejects a null fragment and asks the provider once per call; injectPresenter does the same with
 * a provider passed per call and no null check.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects ChatFragment's fields from the stage component.
 */
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<com.brivivel.android.app.mvp.chat.ChatPresenter> presenterProvider;

  public ChatFragment_MembersInjector(
      Provider<com.brivivel.android.app.mvp.chat.ChatPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<com.brivivel.android.app.mvp.chat.ChatPresenter> presenterProvider) {
    return new ChatFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This must run before onViewCreated, which attaches the presenter and calls its init.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ChatFragment instance, Provider<com.brivivel.android.app.mvp.chat.ChatPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
