/*
 * Fills the houstonProvider field of a FeatureBriefcaseAdapter from a javax.inject Provider.
 * injectMembers fetches a value from the provider on each call and assigns it directly to the
 * package-private field.
 */
package com.brivivel.android.app.adapters.bookmarks;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.HoustonProvider;

public final class
FeatureBriefcaseAdapter_MembersInjector implements MembersInjector<FeatureBriefcaseAdapter> {
  private final javax.inject.Provider<HoustonProvider> mHoustonProvider;

  public FeatureBriefcaseAdapter_MembersInjector(
      javax.inject.Provider<HoustonProvider> mHoustonProvider) {
    assert mHoustonProvider != null;
    this.mHoustonProvider = mHoustonProvider;
  }

  public static MembersInjector<FeatureBriefcaseAdapter> create(
      javax.inject.Provider<HoustonProvider> mHoustonProvider) {
    return new FeatureBriefcaseAdapter_MembersInjector(mHoustonProvider);
  }

  @Override
  public void injectMembers(FeatureBriefcaseAdapter instance) {
    // A null target is rejected with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.houstonProvider = mHoustonProvider.get();
  }

  /**
   * Does the same assignment as injectMembers, but with a provider given by the caller and with no
   * null check.
   */
  public static void injectMHoustonProvider(
      FeatureBriefcaseAdapter instance, javax.inject.Provider<HoustonProvider> mHoustonProvider) {
    instance.houstonProvider = mHoustonProvider.get();
  }
}
