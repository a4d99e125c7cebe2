/*
 * Sets a MentionsFragment's presenter field from the Provider given at construction, as Dagger's
 * MembersInjector contract expects; the field is written directly, so it must stay visible within
 * this package.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects MentionsFragment's fields from the stage component.
 */
public final class MentionsFragment_MembersInjector implements MembersInjector<MentionsFragment> {
  private final Provider<com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenter> presenterProvider;

  public MentionsFragment_MembersInjector(
      Provider<com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MentionsFragment> create(
      Provider<com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenter> presenterProvider) {
    return new MentionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MentionsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection, so whether fragments share a presenter depends on
    // how the provider was bound.
    instance.presenter = presenterProvider.get();
  }

  /**
   * No null check: a null instance fails on the field write.
   */
  public static void injectPresenter(MentionsFragment instance, Provider<com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
