/*
 * Fills a SponsorsFragment from three providers. The three fields inherited from
 * AbstractFeatureFragment are written through that class's static setters. The bookmark controller
 * field that SponsorsFragment declares itself is written directly. The bookmark provider therefore
 * serves two fields: one on the parent and one on the subclass.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.fragments.base.AbstractFeatureFragment_MembersInjector;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SponsorsFragment's fields inherited from AbstractFeatureFragment, and its own bookmark
 * controller, from the providers.
 */
public final class SponsorsFragment_MembersInjector implements MembersInjector<SponsorsFragment> {
  private final Provider<HoustonProvider> mHoustonProvider;

  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  private final Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider;

  public SponsorsFragment_MembersInjector(Provider<HoustonProvider> mHoustonProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    // Null providers are caught here only when Java assertions are enabled; otherwise they are
    // stored as they are.
    assert mHoustonProvider != null;
    this.mHoustonProvider = mHoustonProvider;
    assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;
    assert mHubSettingsReactiveDatasetProvider != null;
    this.mHubSettingsReactiveDatasetProvider = mHubSettingsReactiveDatasetProvider;
  }

  public static MembersInjector<SponsorsFragment> create(Provider<HoustonProvider> mHoustonProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    return new SponsorsFragment_MembersInjector(mHoustonProvider, mBookmarkControllerProvider,
        mHubSettingsReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(SponsorsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's fields are set first, then the subclass's own field, each from the providers
    // given at construction.
    AbstractFeatureFragment_MembersInjector.injectMHoustonProvider(instance, mHoustonProvider);
    AbstractFeatureFragment_MembersInjector.injectMBookmarkController(instance, mBookmarkControllerProvider);
    AbstractFeatureFragment_MembersInjector.injectMHubSettingsReactiveDataset(instance, mHubSettingsReactiveDatasetProvider);
    // Writes the field declared on SponsorsFragment, which hides the parent's field of the same
    // name. It takes its own get() result from the provider.
    instance.mBookmarkController = mBookmarkControllerProvider.get();
  }

  /**
   * Sets only the subclass's bookmark field, so an injector for a class that extends
   * SponsorsFragment can set it without the other fields.
   */
  public static void injectMBookmarkController(SponsorsFragment instance,
      Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.mBookmarkController = mBookmarkControllerProvider.get();
  }
}
