/*
 * Dagger members injector that fills AbstractFeatureFragment's three injected fields from
 * providers. The constructor asserts each provider is non-null, injectMembers rejects a null
 * fragment and then calls get on each provider in turn, and each static inject method sets one
 * field. get runs on every injection, so a provider that creates new objects gives each fragment
 * its own instance.
 */
package com.brivivel.android.app.fragments.base;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AbstractFeatureFragment_MembersInjector<T extends Feature>
        implements MembersInjector<AbstractFeatureFragment<T>> {
    private final Provider<HoustonProvider> mHoustonProvider;
    private final Provider<FollowBookmarkController> mBookmarkControllerProvider;
    private final Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider;

    public AbstractFeatureFragment_MembersInjector(
            Provider<HoustonProvider> mHoustonProvider,
            Provider<FollowBookmarkController> mBookmarkControllerProvider,
            Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {

        // Java assertions are normally off on Android, so a null provider usually gets past this
        // point and fails only when get is first called.
        assert mHoustonProvider != null;
        this.mHoustonProvider = mHoustonProvider;
        assert mBookmarkControllerProvider != null;
        this.mBookmarkControllerProvider = mBookmarkControllerProvider;
        assert mHubSettingsReactiveDatasetProvider != null;
        this.mHubSettingsReactiveDatasetProvider = mHubSettingsReactiveDatasetProvider;
    }

    /**
     * T only fixes the generic type; the same three providers serve any feature type.
     */
    public static <T extends Feature> MembersInjector<AbstractFeatureFragment<T>> create(
            Provider<HoustonProvider> mHoustonProvider,
            Provider<FollowBookmarkController> mBookmarkControllerProvider,
            Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
        return new AbstractFeatureFragment_MembersInjector<T>(
                mHoustonProvider, mBookmarkControllerProvider, mHubSettingsReactiveDatasetProvider);
    }

    @Override
    public void injectMembers(AbstractFeatureFragment<T> instance) {
        // Fails early with a clear message, before the first field write would throw a bare
        // NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // These fields are visible within this package, so this class can write them directly.
        instance.houstonProvider = mHoustonProvider.get();
        instance.bookmarkController = mBookmarkControllerProvider.get();
        instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
    }

    public static <T extends Feature> void injectMHoustonProvider(
            AbstractFeatureFragment<T> instance, Provider<HoustonProvider> mHoustonProvider) {
        instance.houstonProvider = mHoustonProvider.get();
    }

    public static <T extends Feature> void injectMBookmarkController(
            AbstractFeatureFragment<T> instance, Provider<FollowBookmarkController> mBookmarkControllerProvider) {
        instance.bookmarkController = mBookmarkControllerProvider.get();
    }

    public static <T extends Feature> void injectMHubSettingsReactiveDataset(
            AbstractFeatureFragment<T> instance, Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
        instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
    }
}
