/*
 * Fills the single socialProvider field of a ResetPasswordStep1Fragment from a Provider given at
 * construction.
 */
package com.brivivel.android.app.fragments.profile;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects ResetPasswordStep1Fragment's fields from the stage component.
 */
public final class ResetPasswordStep1Fragment_MembersInjector implements MembersInjector<ResetPasswordStep1Fragment> {
  private final Provider<com.brivivel.android.app.providers.SocialProvider> socialProviderProvider;

  public ResetPasswordStep1Fragment_MembersInjector(
      Provider<com.brivivel.android.app.providers.SocialProvider> socialProviderProvider) {
    assert socialProviderProvider != null;
    this.socialProviderProvider = socialProviderProvider;
  }

  public static MembersInjector<ResetPasswordStep1Fragment> create(
      Provider<com.brivivel.android.app.providers.SocialProvider> socialProviderProvider) {
    return new ResetPasswordStep1Fragment_MembersInjector(socialProviderProvider);
  }

  /**
   * Rejects a null fragment with NullPointerException. Otherwise it calls get() once and assigns
   * the result, so whether the fragment shares an instance depends on how the Provider builds its
   * values.
   */
  @Override
  public void injectMembers(ResetPasswordStep1Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialProvider = socialProviderProvider.get();
  }

  /**
   * The same assignment without the null check. Any injector can call it, the way
   * ProfileVerificationFragment's injector calls BaseLoginFragment's static methods. With a null
   * instance, get() still runs before the write throws NullPointerException.
   */
  public static void injectSocialProvider(ResetPasswordStep1Fragment instance, Provider<com.brivivel.android.app.providers.SocialProvider> socialProviderProvider) {
    instance.socialProvider = socialProviderProvider.get();
  }
}
