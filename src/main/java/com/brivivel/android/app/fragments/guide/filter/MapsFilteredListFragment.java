/*
 * Lists the places of one map feature, chosen by featureId, with search and group-based filtering
 * from the base class. The metadata is that feature, looked up in the application config; the
 * items are its places; and a place is kept when the current PlacesFilterData accepts it. The
 * filter screen gets the unique groups of the current results, a copy of those results and the
 * current filter. A place click reports an analytics event, then switches to the place's detail
 * screen. The "filter" argument can replace the default filter.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.PlacesAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.guide.MapFiltersFragment;
import com.brivivel.android.app.fragments.guide.MapFiltersFragmentBuilder;
import com.brivivel.android.app.fragments.guide.PlaceFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

@FragmentWithArgs
public class MapsFilteredListFragment extends BaseFilteredListFragment<
        MapFiltersFragment.PlacesFilterData,
        Place,
        MapFeature>
        implements AppStageInjectable {

    /**
     * Optional argument that defaults to an empty filter; getFilterData returns whatever this
     * field holds.
     */
    @Arg(required = false) MapFiltersFragment.PlacesFilterData filterData = new MapFiltersFragment.PlacesFilterData();

    @Inject KeenHelper keenHelper;
    @Inject FollowBookmarkController bookmarkController;

    /**
     * Required argument that selects the feature shown from the application config.
     */
    @Arg String featureId;

    private PlacesAdapter mPlacesAdapter;

    /**
     * Leaves the filter at the field's empty default.
     */
    public static MapsFilteredListFragment create(String featureId) {
        return new MapsFilteredListFragmentBuilder(featureId).build();
    }

    public static MapsFilteredListFragment create(String featureId, MapFiltersFragment.PlacesFilterData data) {
        return new MapsFilteredListFragmentBuilder(featureId).filterData(data).build();
    }

    /**
     * Entry point that starts the filter screen from an empty filter.
     */
    public static MapFiltersFragment createFiltersFragment(List<Place> items, MapFeature feature, Context context) {
        return createFiltersFragment(items, feature, new MapFiltersFragment.PlacesFilterData(), context);
    }

    private static MapFiltersFragment createFiltersFragment(List<Place> items, MapFeature feature,
                                                            MapFiltersFragment.PlacesFilterData filterData, Context context) {
        // Hands over a copy of the items, so the filter screen's list is separate from the
        // caller's list.
        return new MapFiltersFragmentBuilder(MapFiltersHelper.getUniqueGroups(items, feature, context), new ArrayList<>(items), filterData).build();
    }

    @Override
    protected MapFiltersFragment.PlacesFilterData getFilterData() {
        return filterData;
    }

    @Override
    protected Observable<MapFeature> observeMetadata() {
        return getBaseActivity().getHoustonProvider().getApplicationConfig()
                .map((AppStageConfig config) -> {
                    // A featureId that names another kind of feature fails the cast, and a missing
                    // feature errors the stream with IllegalStateException.
                    MapFeature feature = (MapFeature) config.data.getFeatureById(featureId);
                    if (feature == null) {
                        throw new IllegalStateException("Feature not found");
                    }
                    return feature;
                });
    }

    // Used by MapsConfigFunc; does the same as the config lambda in observeMetadata.
    final MapFeature mapConfig(AppStageConfig config) {
        MapFeature feature = (MapFeature) config.data.getFeatureById(featureId);
        if (feature == null) {
            throw new IllegalStateException("Feature not found");
        }
        return feature;
    }

    @Override
    protected boolean hasFilterOptions(List<Place> places, MapFeature mapFeature) {
        // Filtering is offered only when the places span more than one known group.
        return MapFiltersHelper.hasFilters(places, mapFeature, getActivity());
    }

    @Override
    protected Observable<Place> getItemsObservable(MapFeature feature) {
        // Emits the feature's places in order, as a fresh stream for each metadata emission.
        return Observable.from(feature.places);
    }

    @Override
    protected void showItems(List<Place> places) {
        mPlacesAdapter.setItems(places);
    }

    @Override
    protected BaseFilterFragment createFilterFragment(List<Place> places, MapFeature feature) {
        // Uses the subject's current value, so the filter screen gets the filter now applied
        // rather than the initial one.
        return createFiltersFragment(places, feature, filterSubject.getValue(), getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created in onCreate, before any view exists, and is attached to the
        // RecyclerView in onViewCreated.
        mPlacesAdapter = new PlacesAdapter(getActivity(), bookmarkController);
        mPlacesAdapter.setOnItemClickListener(this::onPlaceClick);

        // A "filter" parcelable in the arguments replaces the default filter; a missing bundle or
        // key keeps it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            MapFiltersFragment.PlacesFilterData filter = bundle.getParcelable("filter");
            if (filter != null) {
                this.filterData = filter;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Refreshes the bookmark controller that the adapter was built with.
        bookmarkController.updateBookmarks();

        mRecyclerView.setAdapter(mPlacesAdapter);
        mRecyclerView.addItemDecoration(
                new TwoWayDividerDecoration(
                        getResources().getDrawable(R.drawable.divider_guide_section_header),
                        getResources().getDrawable(R.drawable.divider_guide_list),
                        1)
        );
    }

    @Override
    public boolean filterItem(Place place, MapFiltersFragment.PlacesFilterData filterData) {
        // Delegates the test to the filter's own check.
        return filterData.check(place);
    }

    final void onPlaceClick(Place place) {
        // Reports the detail view before navigating, passing featureId both as the first and the
        // fourth argument.
        keenHelper.reportObjectDetails(
                place.featureId,
                place.type,
                place.id,
                place.featureId,
                "feature");
        // Replaces the host activity's content with the place's detail screen.
        getBaseActivity().switchContent(PlaceFragment.newInstance(place));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // Fills the two injected fields.
        component.inject(this);
    }
}
