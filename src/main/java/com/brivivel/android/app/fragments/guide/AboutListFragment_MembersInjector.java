/*
 * Dagger members injector for AboutListFragment that fills three inherited fields: the Houston
 * provider, the bookmark controller and the hub settings dataset. The providers are checked for
 * null when the injector is constructed, but those assert statements run only when JVM assertions
 * are enabled. Each injectMembers call rejects a null target with a NullPointerException. It then
 * hands each provider to the matching static helper of AbstractFeatureFragment_MembersInjector, so
 * the field-setting logic lives in that superclass injector.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.fragments.base.AbstractFeatureFragment_MembersInjector;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutListFragment_MembersInjector implements MembersInjector<AboutListFragment> {
  private final Provider<HoustonProvider> mHoustonProvider;

  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  private final Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider;

  public AboutListFragment_MembersInjector(Provider<HoustonProvider> mHoustonProvider, Provider<FollowBookmarkController> mBookmarkControllerProvider, Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {  
      assert mHoustonProvider != null;
    this.mHoustonProvider = mHoustonProvider;
      assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;
      assert mHubSettingsReactiveDatasetProvider != null;
    this.mHubSettingsReactiveDatasetProvider = mHubSettingsReactiveDatasetProvider;
  }

  /**
   * The argument order must match the constructor's: Houston provider, bookmark controller, then
   * hub settings dataset.
   */
  public static MembersInjector<AboutListFragment> create(Provider<HoustonProvider> mHoustonProvider, Provider<FollowBookmarkController> mBookmarkControllerProvider, Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {  
      return new AboutListFragment_MembersInjector(mHoustonProvider, mBookmarkControllerProvider, mHubSettingsReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(AboutListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All three fields come from the superclass's helpers, because the shown AboutListFragment
    // declares no injected fields of its own.
    AbstractFeatureFragment_MembersInjector.injectMHoustonProvider(instance, mHoustonProvider);
    AbstractFeatureFragment_MembersInjector.injectMBookmarkController(instance, mBookmarkControllerProvider);
    AbstractFeatureFragment_MembersInjector.injectMHubSettingsReactiveDataset(instance, mHubSettingsReactiveDatasetProvider);
  }

}
