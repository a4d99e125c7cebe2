/*
 * Holds providers for SessionPollsFragment's two injected fields. injectMembers sets
 * socialProvider and then myAttendeeDataset, while each static inject method sets one field from a
 * provider passed in.
 */
package com.brivivel.android.app.fragments.schedule;

import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects SessionPollsFragment's fields from the stage component.
 */
public final class SessionPollsFragment_MembersInjector implements MembersInjector<SessionPollsFragment> {
  private final Provider<SocialProvider> socialProviderProvider;

  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;

  public SessionPollsFragment_MembersInjector(
      Provider<SocialProvider> socialProviderProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert socialProviderProvider != null;
    this.socialProviderProvider = socialProviderProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
  }

  public static MembersInjector<SessionPollsFragment> create(
      Provider<SocialProvider> socialProviderProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {
    return new SessionPollsFragment_MembersInjector(socialProviderProvider, myAttendeeDatasetProvider);
  }

  @Override
  public void injectMembers(SessionPollsFragment instance) {
    // Rejects a null instance with a clear message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialProvider = socialProviderProvider.get();
    // onCreate subscribes to myAttendeeDataset, so injection has to happen before onCreate runs.
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
  }

  /**
   * Sets only socialProvider, with one get().
   */
  public static void injectSocialProvider(SessionPollsFragment instance, Provider<SocialProvider> socialProviderProvider) {
    instance.socialProvider = socialProviderProvider.get();
  }

  /**
   * Sets only myAttendeeDataset.
   */
  public static void injectMyAttendeeDataset(SessionPollsFragment instance, Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
  }
}
