/*
 * Dagger members injector that fills three fields of a SearchableFeatureFragment from Providers
 * given at construction. create() only builds the injector. Each injectMembers call asks every
 * provider for a value at that moment, so an unscoped provider may hand each fragment its own
 * instance. The generic parameters are carried through only so the type matches the fragment's.
 */
package com.brivivel.android.app.fragments.base;

import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchableFeatureFragment_MembersInjector<Z extends SearchableItem & HasPriority, T extends Feature & HasItems<Z>> implements MembersInjector<SearchableFeatureFragment<Z, T>> {
    private final Provider<HoustonProvider> mHoustonProvider;
    private final Provider<FollowBookmarkController> mBookmarkControllerProvider;
    private final Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider;

    /**
     * These asserts reject null providers only when assertions are enabled. Otherwise a null
     * provider shows up later as a NullPointerException inside injectMembers.
     */
    public SearchableFeatureFragment_MembersInjector(Provider<HoustonProvider> mHoustonProvider, Provider<FollowBookmarkController> mBookmarkControllerProvider, Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {  
        assert mHoustonProvider != null;
        this.mHoustonProvider = mHoustonProvider;
        assert mBookmarkControllerProvider != null;
        this.mBookmarkControllerProvider = mBookmarkControllerProvider;
        assert mHubSettingsReactiveDatasetProvider != null;
        this.mHubSettingsReactiveDatasetProvider = mHubSettingsReactiveDatasetProvider;
    }

    public static <Z extends SearchableItem & HasPriority, T extends Feature & HasItems<Z>> MembersInjector<SearchableFeatureFragment<Z, T>> create(Provider<HoustonProvider> mHoustonProvider, Provider<FollowBookmarkController> mBookmarkControllerProvider, Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {  
        return new SearchableFeatureFragment_MembersInjector<Z, T>(mHoustonProvider, mBookmarkControllerProvider, mHubSettingsReactiveDatasetProvider);
    }

    @Override
    public void injectMembers(SearchableFeatureFragment<Z, T> instance) {  
        // A null fragment is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    	// The fields are written directly, not through setters, so they must stay non-private and
    	// reachable from this package. Each get() runs at injection time.
    	instance.houstonProvider = mHoustonProvider.get();
    	instance.bookmarkController = mBookmarkControllerProvider.get();
    	instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
    }

}
