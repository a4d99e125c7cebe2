/*
 * Builds its list from the app config. observeMetadata maps each config to the schedule feature
 * named by featureId, getItemsObservable flattens that feature's days into one stream of sessions,
 * and filterItem decides for each session whether the current ScheduleFilterData passes it. The
 * filter editor is made from the loaded sessions and the current filter. The view shows the
 * sessions in a RecyclerView with a sticky day header, which is recomputed on every scroll and
 * again once each real layout pass has settled. Each metadata value also sets the adapter's
 * personalized and multi-track modes.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.schedule.ScheduleSessionsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.RxStateLinearLayoutManager;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Lists the sessions of one schedule feature across all its days, under day headers, narrowed by
 * search and by a ScheduleFilterData of tracks.
 */
@FragmentWithArgs
public class ScheduleFilteredListFragment extends BaseFilteredListFragment<
        ScheduleFiltersFragment.ScheduleFilterData,
        Session,
        ScheduleFeature>
        implements AppStageInjectable {

    /**
     * The initializer runs before injectArguments, which replaces this filter only when a
     * filterData argument is present.
     */
    @Arg(required = false) ScheduleFiltersFragment.ScheduleFilterData filterData = new ScheduleFiltersFragment.ScheduleFilterData();

    /**
     * Required; mapConfig looks the feature up by this id, and a missing argument makes
     * injectArguments throw.
     */
    @Arg String featureId;

    @Inject KeenHelper keenHelper;
    @Inject SessionReminderController sessionReminderController;

    /**
     * Created in onCreate, which runs once per fragment instance, so the same adapter is
     * reattached each time onViewCreated builds a new view.
     */
    private ScheduleSessionsAdapter mSessionsAdapter;

    public static ScheduleFilteredListFragment create(String featureId) {
        return new ScheduleFilteredListFragmentBuilder(featureId).build();
    }

    public static ScheduleFilteredListFragment create(String featureId, ScheduleFiltersFragment.ScheduleFilterData data) {
        return new ScheduleFilteredListFragmentBuilder(featureId).filterData(data).build();
    }

    /**
     * Starts the editor from a new, empty filter, so no track is checked.
     */
    public static ScheduleFiltersFragment createFiltersFragment(List<Session> items, ScheduleFeature feature, Context context) {
        return createFiltersFragment(items, feature, new ScheduleFiltersFragment.ScheduleFilterData(), context);
    }

    private static ScheduleFiltersFragment createFiltersFragment(List<Session> items, ScheduleFeature feature,
                                                                 ScheduleFiltersFragment.ScheduleFilterData filterData,
                                                                 Context context) {
        // The tracks offered come from the sessions passed in, and the editor edits the filterData
        // object it is given.
        return new ScheduleFiltersFragmentBuilder(ScheduleFiltersHelper.getUniqueTracks(items), filterData).build();
    }

    @Override
    protected ScheduleFiltersFragment.ScheduleFilterData getFilterData() {
        return filterData;
    }

    @Override
    protected Observable<ScheduleFeature> observeMetadata() {
        return getBaseActivity().getHoustonProvider().getApplicationConfig()
                .map(this::mapConfig);
    }

    /**
     * The schedule feature of this list; an unknown id throws, which reaches subscribers as an
     * error instead of a value.
     */
    final ScheduleFeature mapConfig(AppStageConfig config) {
        ScheduleFeature feature = (ScheduleFeature) config.data.getFeatureById(featureId);
        if (feature == null) {
            throw new IllegalStateException("Feature not found");
        }
        return feature;
    }

    /**
     * concatMap subscribes to a day's sessions only after the previous day's sessions complete, so
     * the output keeps the day order.
     */
    @Override
    protected Observable<Session> getItemsObservable(ScheduleFeature feature) {
        // Days come in date order and sessions in start-time order, so the list is chronological.
        return Observable.from(feature.days).concatMap(ScheduleFilteredListFragment::mapDay);
    }

    /**
     * A day with null sessions adds nothing instead of failing; for example, days with 2, null and
     * 1 sessions yield 3 sessions.
     */
    static Observable<Session> mapDay(Day day) {
        return day.sessions == null ? Observable.<Session>empty() : Observable.from(day.sessions);
    }

    /**
     * The date of an epoch day; null stays null.
     */
    final LocalDate mapToDay(Long epochDay) {
        // Counts days from 1970-01-01, so 0 gives 1970-01-01 and 1 gives 1970-01-02.
        return epochDay == null ? null : LocalDate.ofEpochDay(epochDay);
    }

    @Override
    protected boolean hasFilterOptions(List<Session> sessions, ScheduleFeature feature) {
        return ScheduleFiltersHelper.hasFilters(sessions, feature, getActivity());
    }

    @Override
    protected void showItems(List<Session> sessions) {
        mSessionsAdapter.setItems(sessions);
    }

    @Override
    protected BaseFilterFragment createFilterFragment(List<Session> sessions, ScheduleFeature feature) {
        // Unlike the public overload, this passes filterSubject's current value, so the editor
        // opens with the selection already applied.
        return createFiltersFragment(sessions, feature, filterSubject.getValue(), getActivity());
    }

    @Override
    public boolean filterItem(Session session, ScheduleFiltersFragment.ScheduleFilterData filterData) {
        // An empty filter passes every session, so a list with no checked tracks shows every
        // session.
        return filterData.check(session);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter gets the reminder controller injected earlier, so injection must be complete
        // before this line runs.
        mSessionsAdapter = new ScheduleSessionsAdapter(getActivity(), sessionReminderController);
        mSessionsAdapter.setSessionClickListener(ScheduleSessionClickListener.create(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The day header stays on top of the list while its sessions scroll under it.
        ViewGroup stickyContent = (ViewGroup) view.findViewById(R.id.sticky_content);
        // The header is inflated without attaching it, then added explicitly, so it takes
        // stickyContent's layout params.
        stickyContent.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.adapter_item_section_header, stickyContent, false));
        mStickyHeaderLayout.setVisibility(View.VISIBLE);

        RxStateLinearLayoutManager layoutManager = new RxStateLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mSessionsAdapter);
        // Each scroll recomputes the sticky header against the adapter's current items.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mStickyHeaderLayout.doTheStickyThing(recyclerView, mSessionsAdapter);
            }
        });

        // The error handler logs the failure, for example an unknown featureId from mapConfig,
        // instead of letting the subscription throw.
        addViewSubscription(observeMetadata()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(feature -> {
                    mSessionsAdapter.setPersonalized(feature.isPersonalized());
                    mSessionsAdapter.setHasMultiTracks(feature.hasMultiTracks());
                }, error -> timber.log.Timber.e(error, "schedule feature error")));

        // The header follows each finished layout, once the list is idle.
        addViewSubscription(layoutManager.layoutStates
                .filter(ScheduleFilteredListFragment::mapState)
                .concatMap(this::mapListState)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::actState));
    }

    /**
     * Pre-layout passes are skipped.
     */
    static Boolean mapState(RecyclerView.State state) {
        // Returns a boxed Boolean for use as the filter predicate; a pre-layout pass yields false
        // and is dropped.
        return !state.isPreLayout();
    }

    /**
     * Emits the state on the first 50 ms tick at which the list is neither animating nor laying
     * out.
     */
    final Observable<RecyclerView.State> mapListState(RecyclerView.State state) {
        // first() ends the polling at the first idle tick: if the list animates until 120 ms, the
        // ticks at 50 and 100 ms are dropped and the state is emitted at 150 ms. Because the
        // caller uses concatMap, a newer state waits until this one has been emitted.
        return Observable.interval(50L, TimeUnit.MILLISECONDS)
                .filter(tick -> !mRecyclerView.isAnimating() && !mRecyclerView.isComputingLayout())
                .first()
                .map(tick -> state);
    }

    /**
     * Runs the same header update as a scroll, after the layout has settled.
     */
    final void actState(RecyclerView.State state) {
        mStickyHeaderLayout.doTheStickyThing(mRecyclerView, mSessionsAdapter);
    }

    final void onSessionClick(Session session, int position) {
        // The report is sent before the content switch opens the session's detail screen.
        keenHelper.reportObjectDetails(
                session.featureId,
                session.type,
                session.id,
                session.featureId,
                "feature");
        contentSwitcher().switchContent(ContentTypes.SESSION, SessionParams.create(session));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // Hands this fragment to the stage component, which fills the @Inject fields; onCreate
        // needs sessionReminderController to be set by then.
        component.inject(this);
    }
}
