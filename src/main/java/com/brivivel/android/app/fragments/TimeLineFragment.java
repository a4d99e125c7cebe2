/*
 * Loads the timeline in pages of PAGE_SIZE through an ItemStreamer, filters it against the hidden
 * state and shows it in a TimeLineAdapter. The streamer and the adapter are built in onCreate and
 * outlive the view; onViewCreated wires scrolling, pull to refresh and the compose button to the
 * streamer, and feeds the adapter from the combined stream of pages, the user's attendee and the
 * briefcase. mReloadOnResume links the two halves: actions that leave the screen set it, and
 * onResume reloads the newest page once. Subscriptions made in onCreate end with the fragment,
 * those made in onViewCreated end with the view.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.timeline.SocialAdapterContainer;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.AttendeeActivityItem;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.ListResponse;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.ContentHideBriefcase;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.providers.ItemStreamer;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The event's timeline: posts, photos and quick polls, newest first, paged as the list is
 * scrolled to its end and reloaded by pull to refresh. Hidden content is left out (see
 * TimeLineAgregator). The button posts to the timeline; the menu opens the user's conversations.
 */
public class TimeLineFragment extends BaseAppFragment implements SocialAdapterContainer, AppStageInjectable {

    /**
     * Used for every page fetched, every reload and the stream, so changing it changes all three
     * together.
     */
    private static final int PAGE_SIZE = 30;

    /**
     * The title from the drawer's feature; null gives the hub's timeline label.
     */
    String title;

    /**
     * Filled in onAttach by the base class, so they are set before onCreate uses them.
     */
    @Inject RpcApi rpcApi;
    @Inject MyAttendeeDataset myAttendeeDataset;
    @Inject HubSettingsReactiveDataset hubSettingsDataset;
    @Inject KeenHelper keenHelper;

    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;

    /**
     * Built once in onCreate and attached again to each new RecyclerView, so the loaded items
     * outlive a destroyed view.
     */
    TimeLineAdapter mTimeLineAdapter;
    ItemStreamer<TimeLineItem, ListResponse<TimeLineItem>> mStreamer;
    /**
     * Set by the hub settings updates; null until the first update arrives.
     */
    private String mHubTitle;
    /**
     * Set once the user left for a post, a photo or the composer, which may change the list.
     */
    private boolean mReloadOnResume;

    public TimeLineFragment() {
        // A timeline opened without its builder (when the open feature left the config) has no
        // title of its own.
        Bundle args = new Bundle();
        args.putString("title", null);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timeline;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the conversations entry does not
        // show.
        setHasOptionsMenu(true);
        // Reported once per fragment instance, not on each resume or view recreation.
        keenHelper.reportViewTimeline();
        // Pages are fetched backwards from lastId; a null lastId asks for the newest page.
        mStreamer = ItemStreamer.createStreamer(lastId -> rpcApi.timeline(lastId, PAGE_SIZE)
                .map(TimeLineFragment::toTimeLineItems));
        mTimeLineAdapter = new TimeLineAdapter(this);

        // Held with subscribe, so it lasts until onDestroy; no attendee gives the adapter a null
        // id.
        subscribe(myAttendeeDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(me -> mTimeLineAdapter.setMyAttendeeId(me != null ? me.id : null),
                        error -> timber.log.Timber.e(error, "my attendee not loaded")));
        subscribe(hubSettingsDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(settings -> {
                    // An empty label here leaves getTitle to fall back to the string resource.
                    mHubTitle = settings.featuresLabels.get("timeline");
                    // Only a resumed screen in the content frame retitles the activity right away;
                    // otherwise BaseAppFragment.onResume sets the title, by the same content-frame
                    // rule, when the screen next resumes.
                    if (isResumed() && getId() == R.id.content_frame) {
                        getBaseActivity().setupTitle(this);
                    }
                }, error -> timber.log.Timber.e(error, "hub settings not loaded")));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        final TextView emptyText = (TextView) view.findViewById(R.id.empty_text);
        final MaterialProgressView progressView = (MaterialProgressView) view.findViewById(R.id.progress_wheel);
        FloatingActionButton composeButton = (FloatingActionButton) view.findViewById(R.id.fab);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mTimeLineAdapter);
        // Stays visible until the first filtered list or an error comes from the combined stream
        // below.
        progressView.show();

        composeButton.setOnClickListener(v -> {
            // Set before switching, so the list reloads when the user comes back from the
            // composer.
            mReloadOnResume = true;
            getBaseActivity().switchContent(SendMessageFragment.newInstance());
        });
        // A refresh passes no last id, so the newest page is asked for again; the spinner stops
        // when the next list arrives.
        mSwipeLayout.setOnRefreshListener(() -> mStreamer.updateFromTo(null, null, PAGE_SIZE));

        // the id of the last listed item, once the list is scrolled down to its end
        Observable<String> loadMoreRequests = Observable.create(emitter -> mRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    // Keeps only the direction of the latest scroll step: a final upward step
                    // before the list settles blocks the request.
                    private boolean scrolledDown = false;

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        scrolledDown = dy > 0;
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        int count = mTimeLineAdapter.getItemCount();
                        // Example: with 30 items, settling after a downward scroll with position
                        // 29 visible emits the id of item 29; an empty adapter emits nothing.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolledDown && count > 0
                                && mLayoutManager.findLastVisibleItemPosition() >= count - 1) {
                            emitter.onNext(mTimeLineAdapter.getItem(count - 1).getId());
                        }
                    }
                }), rx.Emitter.BackpressureMode.LATEST);
        // Requests within five seconds of one that passed are dropped, so bouncing at the end of
        // the list asks for one page, not several; the scroll listener is added only when this
        // subscription starts.
        addSubscription(loadMoreRequests.throttleFirst(5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lastId -> {
                    mSwipeLayout.setRefreshing(true);
                    mStreamer.updateFromTo(lastId, null, PAGE_SIZE);
                }));
        // An update request from the adapter only marks a reload for the next resume; nothing is
        // fetched now.
        addSubscription(mTimeLineAdapter.getUpdatesRequests()
                .subscribe(request -> mReloadOnResume = true));

        // the loaded items without the hidden ones: those the server hides, and the content the
        // user hid himself
        Observable<Map<String, Hidden>> hiddenContent = getBaseActivity().getBriefcaseHelper()
                .getBriefcaseObservable()
                .map(TimeLineFragment::hiddenByMe);
        // combineLatest emits nothing until the page stream, the attendee and the briefcase have
        // each emitted once, and after that it filters again on every change of any of the three.
        addSubscription(Observable.combineLatest(mStreamer.getStream(PAGE_SIZE),
                myAttendeeDataset.getUpdates(), hiddenContent, Triple::new)
                .map(triple -> TimeLineAgregator.filterHidden((List<TimeLineItem>) triple.first,
                        triple.second != null ? ((Attendee) triple.second).id : null,
                        hiddenMap((List<TimeLineItem>) triple.first, (Map<String, Hidden>) triple.third)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    progressView.hide();
                    mSwipeLayout.setRefreshing(false);
                    // The empty text shows whenever nothing is left after filtering, also when
                    // every item the server sent is hidden.
                    emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    mTimeLineAdapter.swap(items);
                }, error -> {
                    progressView.hide();
                    mSwipeLayout.setRefreshing(false);
                    timber.log.Timber.e(error, "timeline not loaded");
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // What the user did on a post or in the composer shows when he comes back.
        if (mReloadOnResume) {
            mReloadOnResume = false;
            mStreamer.updateFromTo(null, null, PAGE_SIZE);
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the load-more listener, which holds the emitter, before the view is let go.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView = null;
        mSwipeLayout = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_timeline, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_conversations) {
            getBaseActivity().switchContent(ConverstationsFragment.newInstance(), true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A page as the server answers it: quick polls, and posts and photos with their thread.
     */
    static ListResponse<TimeLineItem> toTimeLineItems(ListResponse<JsonNode> page) {
        // A new response holding only the converted items; a page with null items gives an empty
        // list, not null.
        ListResponse<TimeLineItem> items = new ListResponse<>();
        items.items = new ArrayList<>();
        if (page.items == null) {
            return items;
        }
        for (JsonNode node : page.items) {
            try {
                // A node without a type reads as an empty string and is treated as an attendee
                // activity item.
                items.items.add("quick_poll".equals(node.path("type").asText())
                        ? RpcApi.objectMapper().treeToValue(node, QuickPollTimeLineItem.class)
                        : RpcApi.objectMapper().treeToValue(node, AttendeeActivityItem.class));
            } catch (JsonProcessingException e) {
                // A node that does not map is logged and skipped, so a page can hold fewer items
                // than the server sent.
                timber.log.Timber.e(e, "timeline item not read: %s", node);
            }
        }
        return items;
    }

    /**
     * The content that the user hid himself, by its id.
     */
    static Map<String, Hidden> hiddenByMe(List<Briefcase> briefcases) {
        Map<String, Hidden> hidden = new HashMap<>();
        for (Briefcase briefcase : briefcases) {
            // Only ContentHideBriefcase entries count, and only while isBriefcaseHidden is false;
            // each one maps its target id to a hidden state marked "me".
            if (briefcase instanceof ContentHideBriefcase && !briefcase.isBriefcaseHidden()) {
                hidden.put(briefcase.getTargetId(), Hidden.create(true, null, "me"));
            }
        }
        return hidden;
    }

    /**
     * The hidden state of each post and photo, the user's own hiding first.
     */
    static Map<String, Hidden> hiddenMap(List<TimeLineItem> items, Map<String, Hidden> hiddenByMe) {
        Map<String, Hidden> hidden = new HashMap<>();
        for (TimeLineItem item : items) {
            if (item instanceof TimelineDetails) {
                hidden.put(item.getId(), ((TimelineDetails) item).hidden);
            }
        }
        // putAll runs last, so for the same id the user's own entry replaces the one read from the
        // item.
        hidden.putAll(hiddenByMe);
        return hidden;
    }

    @Override
    public void disableSwipeToRefresh(boolean disable) {
        if (mSwipeLayout != null) {
            mSwipeLayout.setEnabled(!disable);
        }
    }

    @Override
    public String getTitle(Context context) {
        // Example: an empty title with the hub label "News" gives "News"; when both are empty the
        // timeline string resource is used.
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return !TextUtils.isEmpty(mHubTitle) ? mHubTitle : context.getString(R.string.timeline);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // Called from onAttach through the base class, before onCreate.
        component.inject(this);
    }
}
