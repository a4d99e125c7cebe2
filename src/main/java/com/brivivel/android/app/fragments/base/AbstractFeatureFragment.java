/*
 * Base fragment for screens that show one feature from the app configuration. It builds a
 * swipe-to-refresh container around a subclass layout, adds a sticky section header and an
 * optional floating button, and binds views with ButterKnife. Once the view exists, it subscribes
 * to the application config from houstonProvider and hands the matching feature to
 * onFeatureLoaded, or switches to the timeline when the feature id is gone. Pull-to-refresh
 * updates the hub settings and refreshes the provider. Subclasses can filter searchable items by
 * the search text, keep the sticky header in step with scrolling through createLayoutManager, and
 * toggle the empty and no-content placeholders with createEmptyStateObserver. houstonProvider and
 * hubSettingsDataset are set from outside and must be present before onViewCreated and before a
 * refresh.
 */
package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.RxStateLinearLayoutManager;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.github.clans.fab.FloatingActionButton;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class AbstractFeatureFragment<T extends Feature> extends SearchableFragment
        implements AppStageInjectable{
    
    /**
     * The subclass layout from getLayoutId, inflated in onCreateView and placed inside the
     * SwipeRefreshLayout.
     */
    protected View contentView;

    protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The layout may lack R.id.fab, so this can be null, and onViewCreated checks for that.
     */
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindColor(R.color.dark_blue_sky)
    protected int mFabColor;
    @BindView(R.id.empty_text)
    protected TextView mEmptyTextView;
    @BindView(R.id.no_content)
    protected TextView mNoContentTextView;
    @BindView(R.id.sticky_header_layout)
    protected StickyHeaderLayout mStickyHeaderLayout;

    /**
     * Read from the arguments in onCreate; used to find the feature in each config and to open the
     * favorites and notes pager for it.
     */
    protected String featureId;

    /**
     * Its getApplicationConfig stream drives onFeatureLoaded, and its refresh stream feeds the
     * swipe layout during pull-to-refresh.
     */
    protected HoustonProvider houstonProvider;
    FollowBookmarkController bookmarkController;
    HubSettingsReactiveDataset hubSettingsDataset;
    private Unbinder mUnbinder;
    /**
     * Kept together with emptyStateObserver so that onDestroyView can unregister the observer from
     * the adapter it watches.
     */
    private RecyclerView.Adapter emptyStateAdapter;
    private RecyclerView.AdapterDataObserver emptyStateObserver;

    /**
     * Builds a fragment of the given class and stores the feature's id and name as arguments;
     * onCreate reads "featureId" and getTitle reads the title key, so these keys must match. The
     * cast is unchecked, and Fragment.instantiate needs clazz to have a public no-argument
     * constructor.
     */
    public static <T extends Feature, F extends AbstractFeatureFragment<T>> F create(T feature,
                                                                                     Class<F> clazz,
                                                                                     Context context) {
        Bundle args = new Bundle();
        args.putString("featureId", feature.id());
        args.putString("AbstractFeatureFragment.PARAM_TITLE", feature.name());
        return (F) Fragment.instantiate(context, clazz.getName(), args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // getArguments is assumed non-null, so the fragment must be made through create or be
        // given arguments that hold featureId.
        featureId = args.getString("featureId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_abstract_feature, container, false);
        // Inflated with no parent so it can be added to the swipe layout below; root layout
        // attributes that need a parent are therefore not applied.
        contentView = inflater.inflate(getLayoutId(), null);
        swipeRefreshLayout = (SwipeRefreshLayout) ButterKnife.findById(rootView, R.id.swipe_layout);
        swipeRefreshLayout.addView(contentView);

        ViewGroup stickyContent = (ViewGroup) ButterKnife.findById(rootView, R.id.sticky_content);
        // The header view is inflated against stickyContent so it gets that parent's layout
        // params, then added by hand because attach is false.
        stickyContent.addView(inflater.inflate(R.layout.adapter_item_section_header, stickyContent, false));

        // A subclass that returns a nonzero id gets that layout attached straight to the root
        // view, after the swipe and sticky parts.
        if (getExtraLayoutId() != 0) {
            inflater.inflate(getExtraLayoutId(), rootView, true);
        }
        // Binding runs after all inflation, so views from the extra layout can be bound too.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if onCreateView never reached the bind step; unbind clears the view fields so the
        // old view hierarchy is not kept.
        if(mUnbinder != null){
            mUnbinder.unbind();
        }
        // The empty-state observer sets this view's placeholders, so it goes with the view.
        if (emptyStateObserver != null) {
            emptyStateAdapter.unregisterAdapterDataObserver(emptyStateObserver);
            emptyStateObserver = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list;
    }

    @Override
    public String getTitle(Context context) {
        return getArguments().getString("AbstractFeatureFragment.PARAM_TITLE");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mFab != null) {
            Utils.setFabColor(mFab, mFabColor);
            mFab.setVisibility(isFabHidden() ? View.GONE : View.VISIBLE);
        }

        // The refresh spinner ends 64 dp from the top, converted for the screen density (128 px at
        // density 2.0, for example); the true flag makes it scale as it appears.
        int paddingTop = Utils.dipToPixels(getBaseActivity(), 64);
        swipeRefreshLayout.setProgressViewOffset(true, 0, paddingTop);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red);
        swipeRefreshLayout.setOnRefreshListener(FeatureRefreshListener.create(this));

        // Each config emission goes through FeatureConfigConsumer to onApplicationConfig, so
        // onFeatureLoaded can run more than once.
        bindSubscription(houstonProvider.getApplicationConfig()
                .subscribe(FeatureConfigConsumer.create(this)));
        mStickyHeaderLayout.setVisibility(View.GONE);
    }

    /**
     * Runs on pull-to-refresh: the hub settings update is started and its result ignored through
     * RxUtils.nop, while the provider's refresh result goes to RefreshingAction together with the
     * swipe layout.
     */
    static void onSwipeRefresh(AbstractFeatureFragment fragment) {
        fragment.addSubscription(fragment.hubSettingsDataset.update().subscribe(RxUtils.nop()));
        Observable<Boolean> refresh = fragment.houstonProvider.refresh();
        SwipeRefreshLayout layout = fragment.swipeRefreshLayout;
        fragment.bindSubscription(refresh.subscribe(RefreshingAction.create(layout)));
    }

    // Opens the timeline when the feature is no longer part of the config
    static void onApplicationConfig(AbstractFeatureFragment fragment, AppStageConfig config) {
        // config.data is assumed non-null. A null feature means featureId is not in this config,
        // so the screen is replaced with a new TimeLineFragment and onFeatureLoaded is not called.
        Feature featureById = config.data.getFeatureById(fragment.featureId);
        if (featureById == null) {
            fragment.getBaseActivity().switchContent(new TimeLineFragment(), true);
        } else {
            fragment.onFeatureLoaded(featureById, config);
        }
    }
    
    /**
     * Called for each config that still contains featureId, with the feature found there; the cast
     * to T is unchecked at the raw-typed call site.
     */
    protected abstract void onFeatureLoaded(T feature, AppStageConfig stageConfig);

    /**
     * Shows the items that match the search text, again each time the text changes.
     */
    protected <I extends SearchableItem> void showMatching(List<I> items, Action1<List<I>> show) {
        // distinctUntilChanged skips a query equal to the previous one. Each new query filters the
        // whole items list again with Utils.match and passes the matches to show as one list; with
        // no match, show still receives an empty list.
        addSubscription(searchObs
                .distinctUntilChanged()
                .flatMap(query -> Observable.from(items)
                        .filter(item -> Utils.match(query, item))
                        .toList())
                .subscribe(show));
    }

    @OnClick(R.id.fab)
    @Optional
    protected void onClick() {
        getBaseActivity().switchContent(FavoritesNotesPagerFragment.newInstance(getBaseActivity(), featureId));
    }

    /**
     * Layout states pass the RecyclerStateMapper filter, then wait through LayoutIdleFunc until
     * the RecyclerView is idle, then update the sticky header on the main thread; concatMap
     * handles one wait at a time, in order.
     */
    protected LinearLayoutManager createLayoutManager(RecyclerView recyclerView,
                                                      StickyHeaderSectionIndexer indexer) {
        RxStateLinearLayoutManager linearLayoutManager =
                new RxStateLinearLayoutManager(getActivity());

        bindSubscription(linearLayoutManager.layoutStates
                .filter(RecyclerStateMapper.getInstance())
                .concatMap(LayoutIdleFunc.create(recyclerView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StickyHeaderAction.create(this, recyclerView, indexer)));

        return linearLayoutManager;
    }

    /**
     * True for real layout passes and false for pre-layout passes.
     */
    static Boolean isNotPreLayout(RecyclerView.State state) {
        return !state.isPreLayout();
    }

    // Checks again after 50 ms whether the RecyclerView has finished animating and laying out
    static Observable awaitLayoutIdle(RecyclerView recyclerView, RecyclerView.State state) {
        // Polls every 50 ms and first() stops at the first idle tick, so even a view that is
        // already idle waits one tick of 50 ms.
        return Observable.interval(50L, TimeUnit.MILLISECONDS).filter(LayoutIdleFilter.create(recyclerView)).first();
    }

    /**
     * Idle means the RecyclerView is neither animating nor computing a layout.
     */
    static Boolean isLayoutIdle(RecyclerView recyclerView, Long tick) {
        return !recyclerView.isAnimating() && !recyclerView.isComputingLayout();
    }

    /**
     * Runs on the main thread after the idle wait; the header is worked out from the RecyclerView
     * and the indexer.
     */
    static void updateStickyHeader(AbstractFeatureFragment fragment, RecyclerView recyclerView,
                                   StickyHeaderSectionIndexer indexer, RecyclerView.State state) {
        fragment.mStickyHeaderLayout.doTheStickyThing(recyclerView, indexer);
    }

    /**
     * onChanged hides both placeholders first. For an empty adapter with an empty query, it shows
     * no-content and hides search; with a query such as "ab", it sets the search placeholder and
     * keeps search visible. Only onChanged is overridden, so item-range notifications do not run
     * it.
     */
    protected RecyclerView.AdapterDataObserver createEmptyStateObserver(RecyclerView.Adapter adapter) {
        RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                int count = adapter.getItemCount();
                mEmptyTextView.setVisibility(View.GONE);
                mNoContentTextView.setVisibility(View.GONE);
                if (count == 0) {
                    String query = searchQuerySubject.getValue();
                    if (TextUtils.isEmpty(query)) {
                        mNoContentTextView.setVisibility(View.VISIBLE);
                        setSearchVisible(false);
                        return;
                    } else {
                        Utils.setEmptyPlaceholderForSearch(count, query, mEmptyTextView);
                    }
                }
                setSearchVisible(true);
            }
        };
        // Run once now so the placeholders match the adapter's current count before any change
        // notice arrives.
        adapterDataObserver.onChanged();
        // The caller registers it; onDestroyView unregisters it.
        emptyStateAdapter = adapter;
        // A second call replaces the stored pair, so onDestroyView unregisters only the latest
        // observer.
        emptyStateObserver = adapterDataObserver;

        return adapterDataObserver;
    }

    /**
     * Zero means no extra layout; onCreateView checks for this value.
     */
    protected int getExtraLayoutId() {
        return 0;
    }
}
