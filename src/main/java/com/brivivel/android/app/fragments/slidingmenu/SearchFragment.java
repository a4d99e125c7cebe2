/*
 * Shows a search field and a list of matches, driven by the inherited query stream searchObs and
 * the close stream mSearchClosedObservable. When the view is created it builds a SearchEngine from
 * the injected services. Each query then updates the empty-list message, is lowercased and
 * searched, and the newest result adapter is shown on the main thread, with a sticky section
 * header kept in step while scrolling. A separate subscription waits for the query to settle and
 * reports non-empty queries to KeenHelper. Closing the search, or pressing back, returns a
 * GuideActivity host to its start fragment; any other host finishes on close and handles back
 * itself.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.SearchableFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.SearchEngine;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Fragment that performs search and shows its results.
 */
public class SearchFragment extends SearchableFragment implements AppStageInjectable {

    /**
     * Filled in by SearchFragment_MembersInjector, which assigns these package-private fields
     * directly; they stay null until injectMembers runs, and onViewCreated passes them into the
     * SearchEngine.
     */
    HoustonProvider houstonProvider;
    FollowBookmarkController bookmarkController;
    SessionReminderController sessionReminderController;
    HubSettingsReactiveDataset hubSettingsDataset;
    RpcApi rpcApi;
    KeenHelper keenHelper;

    /**
     * Bound by SearchFragment_ViewBinding from the layout given by getLayoutId; they are set back
     * to null when that binding is unbound.
     */
    @BindView(R.id.list) ListView mListView;
    @BindView(R.id.empty_text) TextView mEmptyTextView;
    @BindView(R.id.sticky_header_layout) StickyHeaderLayout mStickyHeaderLayout;

    @Override protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // take(1) makes the close handler run at most once, so a repeated close signal cannot
        // finish the activity or switch fragments twice.
        addSubscription(mSearchClosedObservable.take(1).subscribe(o -> {
            if (getBaseActivity() instanceof GuideActivity) {
                ((GuideActivity) getBaseActivity()).onStartFragmentClick();
            } else {
                getBaseActivity().finish();
            }
        }));

        // ListView shows the empty view whenever its adapter is null or empty, which is why the
        // text of that view is updated for each query below.
        mListView.setEmptyView(mEmptyTextView);

        // One engine per view creation; the scroll listener and the search pipeline capture it, so
        // both read the same sticky-header adapter.
        final SearchEngine engine = new SearchEngine(getBaseActivity(), houstonProvider,
                bookmarkController, sessionReminderController, hubSettingsDataset, rpcApi);
        // getBaseActivity is called inside the lambda, so the activity is looked up at click time
        // rather than when the listener is set.
        engine.setOnSearchableObjectClickListener((featureId, object) -> handleObjectClick(featureId, object, keenHelper, getBaseActivity()));

        // The header stays hidden until a non-empty result adapter arrives.
        mStickyHeaderLayout.setVisibility(View.GONE);
        // The section header row is inflated with attachToRoot false, so only the addView call
        // attaches it to the sticky container, exactly once.
        final ViewGroup stickyContent = (ViewGroup) mStickyHeaderLayout.findViewById(R.id.sticky_content);
        stickyContent.addView(LayoutInflater.from(getContext())
                .inflate(R.layout.adapter_item_section_header, stickyContent, false));
        // Only onScroll does work: every scroll recomputes the sticky header from the engine's
        // current header adapter.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header adapter is read fresh on each scroll, so it follows whichever search
                // result is showing.
                mStickyHeaderLayout.doTheStickyThing(view, engine.getStickyHeaderAdapter());
            }
        });

        // doOnNext runs for every query before switchMap, so the message matches the latest query
        // even when no search runs; null clears it, and any other value, including an empty one,
        // gets the formatted no-results text.
        addSubscription(searchObs.doOnNext(query -> {
            if (query == null) {
                mEmptyTextView.setText("");
            } else {
                mEmptyTextView.setText(getString(R.string.no_results_found_for_s, query));
            }
        }).switchMap(query -> {
            // perform search
            if (TextUtils.isEmpty(query)) {
                // A null or empty query gives a null adapter instead of a search, which clears the
                // list and hides the header further down.
                return Observable.just((android.widget.ListAdapter) null);
            } else {
                // The query is lowercased before searching, e.g. "Hall" is searched as "hall";
                // switchMap drops the previous search when a newer query arrives, so a slow older
                // search cannot overwrite newer results.
                return engine.search(query.toLowerCase());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(adapter -> {
            // A null adapter empties the list, and the empty view set earlier takes its place.
            mListView.setAdapter(adapter);
            if (adapter == null || adapter.isEmpty()) {
                mStickyHeaderLayout.setVisibility(View.GONE);
            } else {
                mStickyHeaderLayout.setVisibility(View.VISIBLE);
                // Run once right after the adapter changes, so the header is correct before any
                // scroll happens.
                mStickyHeaderLayout.doTheStickyThing(mListView, engine.getStickyHeaderAdapter());
            }
        }, error -> {
            // An error ends this subscription, so after a failure later queries no longer update
            // the list until the view is created again.
            mStickyHeaderLayout.setVisibility(View.GONE);
            Utils.userError(getActivity(), error, getString(R.string.error), "Fail");
        }));

        // report search keen event
        addSubscription(searchObs.debounce(2L, TimeUnit.SECONDS)
                .filter(query -> !TextUtils.isEmpty(query))
                .distinctUntilChanged()
                .subscribe(query -> {
                    // Only queries that stayed the same for two seconds, are non-empty and differ
                    // from the last reported one get here; e.g. typing "ca" then quickly "cat"
                    // reports only "cat", and clearing the field in between does not let "cat" be
                    // reported again.
                    timber.log.Timber.d("app search report for \"%s\"", query);
                    keenHelper.reportAppSearch(query);
                }, error ->
                        timber.log.Timber.e(error, "some error during listening for app search")));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The search action is forced into the action bar and its SearchView is un-iconified, so
        // the text field is open as soon as the menu is built.
        final MenuItem item = menu.findItem(R.id.action_search);
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setIconified(false);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        // The action view is expanded on every menu preparation, so the search field stays open
        // after the menu is invalidated.
        MenuItemCompat.expandActionView(item);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks back as handled for a GuideActivity host; false leaves the handling
        // to the caller.
        if (getBaseActivity() instanceof GuideActivity) {
            ((GuideActivity) getBaseActivity()).onStartFragmentClick();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static, with every dependency passed in, so it needs no fragment instance; when
     * Utils.getItemDetailsFragment returns null the click does nothing, with no report and no
     * navigation.
     */
    static void handleObjectClick(String featureId, Object object, KeenHelper keenHelper, BaseAppActivity baseActivity) {
        BaseAppFragment fragment = Utils.getItemDetailsFragment(featureId, object);
        if (fragment != null) {
            // report keen
            if (object instanceof GuideItem) {
                GuideItem item = (GuideItem) object;
                // Only GuideItem and Place results are reported, with the source tag "search" and
                // a null fourth argument; other object types still open, but without a report.
                keenHelper.reportObjectDetails(item.getFeatureId(), item.getType(), item.getId(), null, "search");
            } else if (object instanceof Place) {
                Place place = (Place) object;
                keenHelper.reportObjectDetails(place.featureId, place.type, place.id, null, "search");
            }
            // Navigation comes after the report, and only when a details fragment exists.
            baseActivity.switchContent(fragment);
        }
    }

    @Override public String getTitle(Context context) {
        return context.getString(R.string.search);
    }

    /**
     * Fills the injected fields through the component's inject method; this has to happen before
     * onViewCreated builds the engine.
     */
    @Override public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
