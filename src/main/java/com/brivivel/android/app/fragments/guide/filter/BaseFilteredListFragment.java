/*
 * Drives a searchable, filterable list screen. Subclasses supply the metadata stream, the items
 * for each metadata value, the filter object, the per-item test and how results are shown. A
 * BehaviorSubject holds the current filter, and a replayed metadata stream is shared by the resume
 * tooltip logic and the view subscriptions; both are created in onCreate, which must run before
 * onResume and onViewCreated use them. In onViewCreated, search-view text and the metadata-derived
 * items feed RxUtils.search, and the replayed results are combined with the filter subject to
 * produce the displayed list. New filter values come from the panel's clear action or from the
 * modal filter screen through onActivityResult.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.controller.FilterPanelController;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public abstract class BaseFilteredListFragment<
        Filter extends FilterData,
        Item extends SearchableItem,
        FeatureMetadata>
        extends BaseAppFragment {

    /**
     * Preferences key recording that the filter tooltip was requested, so onResume requests it
     * only while this flag is unset.
     */
    public static final String FILTER_TOOLTIP_SHOWED = "filter_tooltip_showed";

    /**
     * Holds the current filter. Every new value re-runs the filtering combination in onViewCreated
     * and updates the panel and the applied-count badge.
     */
    protected BehaviorSubject<Filter> filterSubject;
    /**
     * Stream of item streams, replayed so the filter-button logic and the filtering pipeline share
     * the latest one; it is assigned in onViewCreated, so it is null before the view exists.
     */
    protected Observable<Observable<Item>> resultsObservable;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.search_view) SearchView mSearchView;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.filter_results_layout) View mFilterResultsView;
    @BindView(R.id.empty_text) TextView mEmptyText;
    @BindView(R.id.sticky_header_layout) StickyHeaderLayout mStickyHeaderLayout;

    /**
     * Toolbar filter action whose custom action view holds the applied-count text and the filter
     * icon.
     */
    MenuItem mFilterItem;

    /**
     * Shows the filtered result count; its clear callback empties the filter in place and re-emits
     * it.
     */
    FilterPanelController filterPanelController;

    /**
     * Replayed through ReplayingShare so each later subscriber (onResume and every view
     * subscription) gets the latest metadata from one shared upstream.
     */
    private Observable<FeatureMetadata> metadataObservable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filtered_list;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeds the subject so the first combination in onViewCreated already has a filter to
        // apply.
        filterSubject = BehaviorSubject.create(getFilterData());
        metadataObservable = observeMetadata()
                .compose(com.jakewharton.rx.transformer.ReplayingShare.instance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // take(1) limits the tooltip check to a single metadata value per resume, and the filter
        // drops non-filterable metadata so no tooltip appears for it.
        addResumeSubscription(metadataObservable.take(1)
                .filter(this::isFilterable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(metadata -> {
                    int normalMargin = getResources().getDimensionPixelSize(R.dimen.normal_margin);
                    int extraSmallMargin = getResources().getDimensionPixelSize(R.dimen.extra_small_margin);
                    SharedPreferences appSharedPreferences = getBaseActivity().getAppSharedPreferences();
                    // the filter tooltip is shown only once
                    if (!appSharedPreferences.getBoolean(FILTER_TOOLTIP_SHOWED, false)) {
                        // The tooltip is anchored below the action bar: x is the extra-small
                        // margin and y is the action bar height minus the normal margin.
                        addResumeSubscription(Utils.showTooltip(getActivity(), getString(R.string.filter_search_results),
                                new Point(extraSmallMargin, Utils.getActionBarSize(getActivity()) - normalMargin)));
                        // The flag is written as soon as the tooltip is requested, so one display
                        // is enough to suppress it on every later resume.
                        appSharedPreferences.edit().putBoolean(FILTER_TOOLTIP_SHOWED, true).apply();
                    }
                }));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The menu must be inflated before findItem, since the filter item's action view supplies
        // the badge and icon views used below.
        mToolbar.inflateMenu(R.menu.menu_filter);

        mFilterItem = mToolbar.getMenu().findItem(R.id.menu_filter_item);
        View actionLayout = MenuItemCompat.getActionView(mFilterItem);

        final TextView mAppliedFilters = (TextView) actionLayout.findViewById(R.id.applied_filters);
        final ImageView mFilterIcon = (ImageView) actionLayout.findViewById(R.id.filters_icon);

        // Clear action: empties the current filter object, re-emits it so the list re-filters,
        // then hides the panel.
        filterPanelController = new FilterPanelController(getActivity(), mFilterResultsView, () -> {
            getFilterData().clear();
            filterSubject.onNext(getFilterData());
            changeFilterPanelVisibility(false);
        });

        final ImageView mSearchCloseButtonImageView = (ImageView) mSearchView.findViewById(R.id.search_close_btn);

        // Colors arrive as a pair: first is the toolbar and panel background, second is the
        // foreground for icons and text.
        addViewSubscription(getBaseActivity().getHoustonProvider().getApplicationColors().subscribe(colors -> {
            Utils.setupDefaultToolbar(getBaseActivity(), mToolbar, colors.second);
            mToolbar.setBackgroundColor(colors.first);
            filterPanelController.setPanelColor(colors.first);
            MenuTint.colorIcons(getBaseActivity(), mToolbar.getMenu(), colors.second);
            mSearchCloseButtonImageView.setImageDrawable(
                    Utils.tintedDrawable(mSearchCloseButtonImageView.getDrawable(), colors.second));
            mFilterIcon.setImageDrawable(Utils.tintedDrawable(mFilterIcon.getDrawable(), colors.second));
            SearchView.SearchAutoComplete searchText =
                    (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
            // Masking keeps the RGB of the foreground but caps alpha at 0xcc (204 of 255, about
            // 80%), so the hint is a fainter copy of the text color.
            searchText.setHintTextColor(colors.second & 0xccffffff);
            searchText.setTextColor(colors.second);
        }));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setBackgroundColor(Color.WHITE);

        mStickyHeaderLayout.setVisibility(View.GONE);

        // Seeded with the query already in the search view, so the first search runs without
        // waiting for typing.
        final BehaviorSubject<String> querySubject = BehaviorSubject.create(mSearchView.getQuery().toString());

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; results
                // react to text changes only.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                querySubject.onNext(newText);
                return true;
            }
        });

        // Feeds the query stream, plus the subclass's item stream for each metadata value, into
        // RxUtils.search. ReplayingShare lets both subscriptions below share one upstream and its
        // latest item stream.
        resultsObservable = RxUtils.search(querySubject, metadataObservable.map(this::getItemsObservable))
                .compose(com.jakewharton.rx.transformer.ReplayingShare.instance());

        // Sets the filter button's state from the metadata and the full, unfiltered search
        // results.
        addViewSubscription(Observable.combineLatest(metadataObservable, resultsObservable.flatMap(items -> items.toList()), Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    FeatureMetadata metadata = pair.first;
                    List<Item> items = pair.second;
                    if (isFilterable(metadata)) {
                        // Options exist only with at least two items and the subclass's consent. A
                        // single result, for example, dims the icon to alpha 155 and installs no
                        // click listener.
                        boolean hasOptions = items.size() > 1 && hasFilterOptions(items, metadata);
                        mFilterIcon.getDrawable().setAlpha(hasOptions ? 255 : 155);
                        // Passing null removes an earlier listener, so the button turns inert when
                        // a later search leaves no options.
                        mFilterItem.getActionView().setOnClickListener(hasOptions ? v -> {
                            BaseAppFragment filterFragment = createFilterFragment(items, metadata);
                            // Request code 0; onActivityResult ignores the code and checks only
                            // RESULT_OK.
                            startActivityForResult(ModalActivity.intent(getBaseActivity(), filterFragment), 0);
                        } : null);
                    } else {
                        // This subscription never sets the item visible again once it is hidden.
                        mFilterItem.setVisible(false);
                    }
                }));
        // Re-filters whenever either the search results or the filter changes. Each item stream is
        // filtered with filterItem, collected into a list, and handed to the UI on the main
        // thread.
        addViewSubscription(Observable.combineLatest(
                resultsObservable, filterSubject, (items, filter) -> {
                    timber.log.Timber.d("something changed");
                    return items.filter(item -> filterItem(item, filter));
                })
                .flatMap(items -> items.toList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    filterPanelController.setFilteredResultCount(items.size());
                    showItems(items);
                    Utils.setEmptyPlaceholderForSearch(items, mSearchView, mEmptyText);
                }, error -> timber.log.Timber.e(error, "filtering error")));

        // The panel shows whenever the filter is non-empty, and the badge shows the applied count,
        // hidden at zero or below.
        addViewSubscription(filterSubject.subscribe(filter -> {
            changeFilterPanelVisibility(!filter.isEmpty());
            int appliedFilters = filter.appliedFilters();
            mAppliedFilters.setText(Integer.toString(appliedFilters));
            mAppliedFilters.setVisibility(appliedFilters <= 0 ? View.GONE : View.VISIBLE);
        }));
    }

    // Used by BaseListAction; does the same as the filtered items lambda in onViewCreated.
    final void actList(List<Item> items) {
        // Touches views, so callers need the main thread, as the subscriber above gets through
        // observeOn.
        filterPanelController.setFilteredResultCount(items.size());
        showItems(items);
        Utils.setEmptyPlaceholderForSearch(items, mSearchView, mEmptyText);
    }

    // Used by BaseErrorAction; does the same as the filtering error lambda in onViewCreated.
    static void actError(Throwable error) {
        timber.log.Timber.e(error, "filtering error");
    }

    final void changeFilterPanelVisibility(boolean show) {
        mFilterResultsView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled modal leaves the filter unchanged. An OK result replaces the subject's value
        // with the "filter" extra, which re-runs filtering and the badge update.
        if (resultCode == Activity.RESULT_OK) {
            @SuppressWarnings("unchecked")
            Filter filter = data.getParcelableExtra("filter");
            filterSubject.onNext(filter);
            mSearchView.clearFocus();
        }
    }

    /**
     * Builds the modal filter screen from the current unfiltered results and the metadata; it is
     * called only while the filter button is enabled.
     */
    protected abstract BaseAppFragment createFilterFragment(List<Item> list, FeatureMetadata feature);

    /**
     * Source items for one metadata value, requested once per metadata emission.
     */
    protected abstract Observable<Item> getItemsObservable(FeatureMetadata feature);

    protected abstract void showItems(List<Item> list);

    /**
     * Supplies the initial filter in onCreate and the object that the panel's clear action empties
     * and re-emits.
     */
    protected abstract Filter getFilterData();

    /**
     * Per-item predicate; true keeps the item in the displayed list.
     */
    protected abstract boolean filterItem(Item place, Filter data);

    /**
     * Called once in onCreate; the stream it returns is replayed to all later subscribers.
     */
    protected abstract Observable<FeatureMetadata> observeMetadata();

    /**
     * Returning false hides the filter item and suppresses the tooltip.
     */
    protected boolean isFilterable(FeatureMetadata metadata) {
        return true;
    }

    /**
     * The default enables the button whenever there are at least two items.
     */
    protected boolean hasFilterOptions(List<Item> places, FeatureMetadata mapFeature) {
        return true;
    }

}
