/*
 * Shows one day of a schedule feature as a list of sessions. onCreate builds the sessions adapter
 * with the reminder controller and a click handler. onViewCreated wires the list and a sticky
 * section header, then subscribes to the application config; that subscription finds this
 * fragment's feature and day and hands the pair to showDayItems. A tapped session is reported
 * through keenHelper and then opened as session content, and onResume refreshes reminder state
 * before redrawing the rows.
 */
package com.brivivel.android.app.fragments.schedule;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.schedule.DaySessionsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class DayFragment extends BaseAppFragment implements AppStageInjectable {
    @BindView(R.id.recycler_view) ObservableRecyclerView mRecyclerView;
    /**
     * Created in onCreate, before any view exists, so the same adapter instance is reattached each
     * time the view is recreated.
     */
    DaySessionsAdapter mSessionsAdapter;
    @BindView(R.id.no_content) View mNoContent;
    @BindView(R.id.empty_container) View mNoContentContainer;

    /**
     * dayId and featureId choose which feature, and which of its days, the page shows; both are
     * read when the view is created.
     */
    String dayId;
    int position;
    String featureId;

    SessionReminderController sessionReminderController;
    KeenHelper keenHelper;
    @BindView(R.id.sticky_header_layout) StickyHeaderLayout mStickyHeaderLayout;

    public DayFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_day;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // sessionReminderController must already be injected when onCreate runs, because the
        // adapter receives it here.
        mSessionsAdapter = new DaySessionsAdapter(getActivity(), sessionReminderController);
        mSessionsAdapter.setSessionClickListener(this::onSessionClicked);
    }

    private void onSessionClicked(Session clickedSession, int position) {
        // featureId is passed in two argument positions together with the session's type and id,
        // and the report is sent before content is switched.
        keenHelper.reportObjectDetails(featureId, clickedSession.type, clickedSession.id, featureId, "feature");
        contentSwitcher().switchContent(ContentTypes.SESSION, SessionParams.create(clickedSession));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Copied into locals so the config lambda below reads the values as they were at view
        // creation.
        final String featureId = this.featureId;
        final String dayId = this.dayId;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mSessionsAdapter);
        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(), getResources().getDrawable(R.drawable.divider_guide_section_header), getResources().getDrawable(R.drawable.divider_guide_list), 1));
        ViewGroup stickyContent = (ViewGroup)mStickyHeaderLayout.findViewById(R.id.sticky_content);

        // The header is inflated with attach set to false and then added explicitly, so it becomes
        // a child of the sticky container exactly once.
        stickyContent.addView(LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_section_header, stickyContent, false));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Called on every scroll event, so the sticky header is recomputed from the list's
                // current position and the adapter's items.
                mStickyHeaderLayout.doTheStickyThing(recyclerView, mSessionsAdapter);
            }
        });

        // pairs the schedule feature with the items of the day shown by this page
        addViewSubscription(getBaseActivity().getHoustonProvider().getApplicationConfig()
                .flatMap(config -> {
                    // The cast throws ClassCastException if the feature with this id is not a
                    // ScheduleFeature.
                    ScheduleFeature feature = (ScheduleFeature) config.data.getFeatureById(featureId);
                    // If no day matches dayId, nothing is emitted for that config and showDayItems
                    // is not called, so the views keep their previous state.
                    return Observable.from(feature.days)
                            .filter(day -> day.id.equals(dayId))
                            .map(day -> Pair.create(feature, day.getItems()));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDayItems));
    }

    /**
     * A null or empty list hides the list and the sticky header and shows both no-content views;
     * any other list does the reverse.
     */
    private void showDayItems(Pair featureItems) {
        List items = (List) featureItems.second;
        if (items != null && !items.isEmpty()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mStickyHeaderLayout.setVisibility(View.VISIBLE);
            mNoContent.setVisibility(View.GONE);
            mNoContentContainer.setVisibility(View.GONE);
        } else {
            mNoContent.setVisibility(View.VISIBLE);
            mNoContentContainer.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mStickyHeaderLayout.setVisibility(View.GONE);
        }
        // The multi-track and personalized flags come from the feature and are set before the
        // items are handed over.
        mSessionsAdapter.setHasMultiTracks(((ScheduleFeature) featureItems.first).hasMultiTracks());
        mSessionsAdapter.setPersonalized(((ScheduleFeature) featureItems.first).isPersonalized());
        mSessionsAdapter.setItems(items);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reminder data is refreshed first so that the full redraw that follows reflects the
        // controller's current state.
        sessionReminderController.updateSessions();
        mSessionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
