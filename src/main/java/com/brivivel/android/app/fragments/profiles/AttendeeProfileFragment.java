/*
 * Shows one attendee's profile: a header with info and social sections, a paged list of that
 * attendee's activity, a floating menu for other attendees' profiles, and a toolbar title that
 * switches between a generic title and the attendee's name and avatar as the app bar expands. The
 * `updates` subject drives refreshes: swipe-to-refresh feeds it, and it triggers the dataset
 * refreshes and the attendee fetch. `isMeSubject`, fed by the own-attendee dataset, decides
 * whether the attendee comes from that dataset or from `rpcApi`, and which toolbar items are
 * visible. `onCreate` builds `mStreamer`, `mAttendeeObservable` and `mTimeLineAdapter`, which the
 * view subscriptions in `onViewCreated` need. `attendeeId` is read in `onCreate`, so it has to be
 * set before then, as `AttendeeProfileFragmentBuilder.injectArguments` does.
 */
package com.brivivel.android.app.fragments.profiles;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.HeaderViewAdapter;
import com.brivivel.android.app.adapters.timeline.SocialAdapterContainer;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.fragments.ChatFragment;
import com.brivivel.android.app.fragments.ContactScanFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.AttendeeActivityItem;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeActivityItemsResponse;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.ItemStreamer;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.MultipleListenerScrollable;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.CustomToolbarTitle;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.behavior.ProfileAppBarBehavior;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AttendeeProfileFragment extends BaseAppFragment
                                    implements SocialAdapterContainer, AttendeeProfileHost,
                                               AppStageInjectable
{
    /**
     * Threshold for the profile icon click: if the first visible row is at position 3, the list
     * smooth-scrolls to the top; at position 12 it jumps there without animating a long scroll.
     */
    private static final int MIN_ITEMS_FOR_FAST_SCROLL = 5;

    /**
     * Used to fetch the activity pages and the attendee, and compared with our own attendee's id
     * to decide whether this profile is ours.
     */
    String attendeeId;

    /**
     * Extra bottom spacing added under every list row except the empty-activity placeholder.
     */
    @BindDimen(R.dimen.margin_small)
    int mItemsMargin;

    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.fab)
    FloatingActionMenu mMenuFab;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    ObservableRecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.title)
    CustomToolbarTitle title;

    @Inject HoustonProvider houstonProvider;
    /**
     * Built in onCreate rather than injected, because it takes this fragment as its container.
     */
    TimeLineAdapter mTimeLineAdapter;
    @Inject AttendeeSocialController attendeeSocialController;
    Attendee attendee;
    /**
     * Loads activity pages; each request passes the id of the last loaded activity item, and null
     * loads from the start.
     */
    ItemStreamer<AttendeeActivityItem, AttendeeActivityItemsResponse> mStreamer;
    @Inject RpcApi rpcApi;
    @Inject AttendeeInfoController attendeeInfoController;

    @Inject KeenHelper keenHelper;
    @Inject MyAttendeeDataset myAttendeeDataset;
    @Inject SocialProvider socialProvider;
    @Inject HubSettingsReactiveDataset hubSettingsDataset;
    @Inject BadgeTagsReactiveDataset badgeTagsDataset;
    @Inject GuideActionFabController guideActionFabController;

    /**
     * Shared through replay(1).autoConnect, so the many subscriptions made later in onViewCreated
     * share one upstream and each gets the latest attendee at once.
     */
    private rx.Observable<Attendee> mAttendeeObservable;
    private LinearLayoutManager mLayoutManager;

    /**
     * Set only from the own-attendee subscription in onCreate; it controls the settings and
     * message menu items and whether the floating menu is set up.
     */
    boolean mIsOurAttendee = false;
    boolean mShowContactScan = false;

    /**
     * Starts with a null item, so a first refresh and fetch run as soon as something subscribes;
     * each later onNext asks for another refresh.
     */
    rx.subjects.BehaviorSubject<Void> updates = rx.subjects.BehaviorSubject.create((Void) null);

    /**
     * Has no initial value, so everything keyed on it waits until the own-attendee dataset first
     * emits.
     */
    rx.subjects.BehaviorSubject<Boolean> isMeSubject = rx.subjects.BehaviorSubject.create();

    /**
     * Starts as false because invalidateToolbarMenu unboxes getValue() before onViewCreated
     * replaces this with the app bar behaviour's subject.
     */
    private rx.subjects.BehaviorSubject<Boolean> isTitleExpanded = rx.subjects.BehaviorSubject.create(false);

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_attendee_activity;
    }

    @Override
    public boolean hideSystemToolbar()
    {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        keenHelper.reportViewActivityScreenOf(attendeeId);

        // The lambda gets the last loaded item id and fetches the next page of this attendee's
        // activity.
        mStreamer = ItemStreamer.createStreamer(lastId -> socialProvider.activityFetch(lastId, attendeeId));

        // every update request refreshes badge tags, hub settings and app data
        subscribe(
                updates.asObservable().switchMap(aVoid -> rx.Observable.zip(
                        badgeTagsDataset.update(),
                        hubSettingsDataset.update(),
                        houstonProvider.refresh(),
                        (tags, settings, refreshed) -> null)
                        .onErrorReturn(error -> null))
                        .subscribe(RxUtils.nop())
        );
        // Decides whether this profile is ours; the callback is posted to the main thread, so it
        // runs after onCreate has assigned mTimeLineAdapter at its end.
        subscribe(
                myAttendeeDataset.getUpdates()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(myAttendee -> {
                            if (myAttendee != null && myAttendee.id.equals(attendeeId)) {
                                mIsOurAttendee = true;
                                isMeSubject.onNext(true);
                                // Lets the adapter recognise items that belong to us.
                                mTimeLineAdapter.setMyAttendeeId(myAttendee.id);
                            } else {
                                isMeSubject.onNext(false);
                            }
                        })
        );
        // contact scan is offered only on our own profile when leads are enabled
        subscribe(
                isMeSubject.distinctUntilChanged()
                        .switchMap(isMe -> {
                            timber.log.Timber.d("Is it Me You looking for %s", isMe);
                            // On someone else's profile this yields false at once, so a hub
                            // settings change can never show contact scan there.
                            return isMe
                                    ? hubSettingsDataset.getUpdates().map(settings -> settings.leadsEnabled)
                                    : rx.Observable.just(false);
                        })
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(showContactScan -> {
                            mShowContactScan = showContactScan;
                            // mToolbar exists only while the view does; the stored flag is applied
                            // later when createOptionsMenu runs.
                            if (mToolbar != null) {
                                invalidateToolbarMenu();
                            }
                        })
        );
        // mAttendeeObservable emits "me" when it's our profile, otherwise the fetched attendee
        mAttendeeObservable = isMeSubject.distinctUntilChanged()
                .switchMap(isMe -> {
                    timber.log.Timber.d("isMe == %b", isMe);
                    // switchMap drops the previous source whenever the decision changes; for other
                    // attendees each updates emission fetches again, and a newer request drops a
                    // fetch that is still running.
                    return isMe
                            ? myAttendeeDataset.getUpdates()
                            : updates.switchMap(aVoid -> rpcApi.attendeeFetch(attendeeId));
                })
                .replay(1)
                .autoConnect();

        // Created last, after the subscriptions that use it; their callbacks arrive later, on the
        // main thread.
        mTimeLineAdapter = new TimeLineAdapter(this);
    }

    @Override
    public void injectMembers(AppStageComponent component)
    {
        component.inject(this);
    }

    @Override
    public rx.Observable<Attendee> getAttendeeObservable()
    {
        // Hosts see an error as plain completion; the fragment's own subscriptions use
        // mAttendeeObservable directly so they can still react to errors.
        return mAttendeeObservable.onErrorResumeNext(rx.Observable.empty());
    }

    @Override
    public rx.Observable<Boolean> isMe()
    {
        // A new subscriber immediately gets the latest decision, once one exists.
        return isMeSubject;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The title starts collapsed until the app bar reports its state.
        collapseTitle();

        // Needs the bound mToolbar; also applies the current menu visibility flags.
        createOptionsMenu();

        // The colour pair holds the toolbar background first and the icon and text colour second.
        subscribeForView(houstonProvider.getApplicationColors()
                .subscribe(colors -> {
                    Utils.setupDefaultToolbar(getBaseActivity(), mToolbar, (Integer) colors.second);
                    mToolbar.setBackgroundColor((Integer) colors.first);
                    MenuTint.colorIcons(getBaseActivity(), mToolbar.getMenu(), (Integer) colors.second);
                    title.setTextColor((Integer) colors.second);
                }));

        // The progress state stays until both the activity and the attendee have loaded, as set up
        // further below.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        // Saving is turned off so a saved instance state does not restore the layout over the
        // state set here.
        mProgressLayout.setSaveEnabled(false);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Both views are inflated against the list for layout params but not attached;
        // HeaderViewAdapter shows them ahead of the timeline items.
        View headerView = inflater.inflate(R.layout.layout_attendee_info, mRecyclerView, false);
        View emptyView = inflater.inflate(R.layout.empty_attendee_activity, mRecyclerView, false);
        View placeholderTextView = emptyView.findViewById(R.id.activity_placeholder_text_view);

        final View socialLayout = headerView.findViewById(R.id.attendee_social_layout);
        subscribeForView(attendeeInfoController.bindView(headerView, getBaseActivity(), this));

        subscribeForView(attendeeSocialController.bindView(socialLayout, this, hubSettingsDataset.getUpdates(), getBaseActivity()));

        HeaderViewAdapter adapter = new HeaderViewAdapter(Arrays.asList(headerView, emptyView), mTimeLineAdapter);

        // Wrapping the list allows several scroll listeners, such as the one that hides the
        // floating menu on scroll.
        MultipleListenerScrollable scrollable = new MultipleListenerScrollable(mRecyclerView);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // The empty placeholder gets no margin; every other row gets mItemsMargin at the
                // bottom.
                if (view != emptyView) {
                    outRect.bottom += mItemsMargin;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);

        // emits the id of the last loaded activity item once the list is scrolled down to its end
        rx.Observable<String> loadMoreRequests = rx.Observable.create(emitter -> mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records whether the last scroll moved down, so reaching the end by scrolling up does
            // not load more.
            private boolean scrolledDown = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolledDown = dy > 0;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                requestMoreIfAtEnd(newState);
            }

            private void requestMoreIfAtEnd(int scrollState) {
                // A load fires only when scrolling has stopped, the last visible position has
                // reached the timeline adapter's last index, and the last movement was downward.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE
                        && mLayoutManager.findLastVisibleItemPosition() >= mTimeLineAdapter.getItemCount() - 1
                        && scrolledDown) {
                    String lastActivityId = null;
                    // Walks back from the end to the last activity item, skipping other timeline
                    // item types; with none found it emits null, which loads from the start like a
                    // refresh.
                    for (int position = mTimeLineAdapter.getItemCount() - 1; position >= 0; position--) {
                        TimeLineItem item = (TimeLineItem) mTimeLineAdapter.getItem(position);
                        if (item instanceof AttendeeActivityItem) {
                            lastActivityId = item.getId();
                            break;
                        }
                    }
                    emitter.onNext(lastActivityId);
                }
            }
        }), rx.Emitter.BackpressureMode.LATEST);

        // Adapter refresh requests become null ids, meaning load from the start; end-of-list
        // requests carry the last id and are throttled to one per 5 seconds, and the emitter keeps
        // only the latest pending request under backpressure.
        subscribeForView(
                rx.Observable.merge(
                        mTimeLineAdapter.getUpdatesRequests().map(request -> (String) null),
                        loadMoreRequests.throttleFirst(5L, TimeUnit.SECONDS)
                ).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(lastId -> {
                            mSwipeLayout.setRefreshing(true);
                            // Up to 30 items are requested per load, either from the start or
                            // after lastId.
                            mStreamer.updateFromTo(lastId, null, 30);
                        })
        );

        // Recomputes the list whenever a page arrives or our attendee changes, passing our id (or
        // null) to filterHidden; replay lets the list and the loaded check share one stream.
        rx.Observable<? extends List> activityStream = rx.Observable.combineLatest(
                mStreamer.getStream(30),
                myAttendeeDataset.getUpdates(),
                Pair::new
        )
                .map(pair -> TimeLineAgregator.filterHidden((List) pair.first,
                        pair.second != null ? ((Attendee) pair.second).id : null, Collections.emptyMap()))
                .replay(1)
                .autoConnect();

        subscribeForView(
                activityStream.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(items -> {
                                    // The placeholder shows only when the filtered list is empty.
                                    placeholderTextView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                                    mTimeLineAdapter.swap(items);
                                    mSwipeLayout.setRefreshing(false);
                                },
                                error -> timber.log.Timber.e(error, "attendee activity error"))
        );

        // A new controller is made each time the view is created.
        final AttendeeVCardController vCardBannerController = new AttendeeVCardController();

        // Through withLatestFrom, attendee emissions that arrive before hub settings have emitted
        // are dropped; the floating menu is set up only for other attendees.
        subscribeForView(
                mAttendeeObservable
                        .withLatestFrom(hubSettingsDataset.getUpdates(), Pair::new)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(pair -> {
                                    attendee = pair.first;
                                    if (!mIsOurAttendee) {
                                        mMenuFab.showMenu(false);
                                        Utils.hideFABOnScroll(mMenuFab, scrollable);
                                        // The binding is tied to the view's lifetime, like the
                                        // other view subscriptions.
                                        subscribeForView(guideActionFabController.bindBookmarkAndNotesButton(
                                                (Followable) pair.first, mMenuFab, getBaseActivity()));
                                        vCardBannerController.bindVCardButton(
                                                (FloatingActionButton) ButterKnife.findById(mMenuFab, R.id.menu_vcard),
                                                pair.first.badge, pair.second, getBaseActivity());
                                    } else {
                                        mMenuFab.hideMenu(false);
                                    }
                                },
                                th -> {
                                    mMenuFab.hideMenu(false);
                                    timber.log.Timber.e(th, "failed to setup fab on attendee screen");
                                })
        );

        // materialize turns items, errors and completion into plain notifications, so the spinner
        // stops on any outcome and this subscription itself never fails.
        subscribeForView(mAttendeeObservable
                        .materialize()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(notification -> mSwipeLayout.post(() -> mSwipeLayout.setRefreshing(false)))
        );

        // content is shown once both the activity and the attendee have been loaded
        subscribeForView(
                rx.Observable.combineLatest(
                        activityStream.map(items -> true).startWith(false),
                        mAttendeeObservable.map(loadedAttendee -> true).startWith(false),
                        (activityLoaded, attendeeLoaded) -> activityLoaded && attendeeLoaded
                )
                        .filter(rx.internal.util.UtilityFunctions.identity())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(loaded -> mProgressLayout.switchState(ProgressLayout.State.CONTENT),
                                error -> {
                                    mProgressLayout.switchState(ProgressLayout.State.ERROR,
                                            getString(R.string.can_not_load_attendee_details));
                                    timber.log.Timber.e(error, "attendee profile error");
                                })
        );

        // on our own profile every update request also refreshes our attendee
        subscribeForView(
                isMeSubject.filter(rx.internal.util.UtilityFunctions.identity())
                        .distinctUntilChanged()
                        .switchMap(isMe -> updates)
                        .switchMap(aVoid -> myAttendeeDataset.update().materialize().take(1))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(notification -> mSwipeLayout.setRefreshing(false))
        );

        // Replaces the initial subject; from here on invalidateToolbarMenu reads the app bar's
        // real title state.
        isTitleExpanded = ProfileAppBarBehavior.getTitleStateUpdates(appBar);

        subscribeForView(
                isTitleExpanded.withLatestFrom(mAttendeeObservable, hubSettingsDataset.getUpdates(), Triple::new)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                titleState -> updateProfileTitle(((Attendee) titleState.second).badge,
                                        (HubSettings) titleState.third, (Boolean) titleState.first),
                                error -> collapseTitle()
                        )
        );

        mSwipeLayout.setOnRefreshListener(() -> updates.onNext((Void) null));
    }

    /**
     * The expanded title shows the badge's full name, avatar and a company and position subtitle;
     * the menu is refreshed afterwards because the message item depends on the title state.
     */
    final void updateProfileTitle(Badge attendee, HubSettings hubSettings, boolean titleExpanded) {
        if (titleExpanded) {
            expandTitle(attendee,
                        Utils.getAttendeeCompanyPosition(getActivity(), attendee, hubSettings));
        } else {
            collapseTitle();
        }

        invalidateToolbarMenu();
    }

    final void collapseTitle() {
        title.setTitle(getTitle(getActivity()));
        title.hideAvatar();
        title.setSubtitle("");
    }

    private void expandTitle(Badge attendee, CharSequence subtitle) {
        title.setTitle(Utils.getFullName(attendee));
        title.setSubtitle(subtitle);
        title.loadAvatar(attendee);
    }

    @Override
    public void onDestroyView() {
        // Removes the load-more listener and any others, which hold references to this view's
        // fields, before the view is torn down.
        mRecyclerView.clearOnScrollListeners();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.profile);
    }

    @Override
    public void disableSwipeToRefresh(boolean disable) {
        // Lets collaborators turn off pull-to-refresh, for example while they handle a gesture.
        mSwipeLayout.setEnabled(!disable);
    }

    private void createOptionsMenu() {
        mToolbar.inflateMenu(R.menu.menu_qrcode_settings);

        // Returns true for the three known items, including a settings tap that only shows the
        // offline alert; other ids return false so they are left unhandled.
        mToolbar.setOnMenuItemClickListener(item -> {
            boolean handled = true;
            switch (item.getItemId()) {
                case R.id.menu_qr:
                    getBaseActivity().switchContent(ContactScanFragment.newInstance());
                    break;
                case R.id.menu_private_message:
                    // Uses the attendee stored by the floating menu subscription once the attendee
                    // has loaded.
                    getBaseActivity().switchContent(ChatFragment.newInstance(attendee.badge));
                    break;
                case R.id.menu_settings:
                    // Settings open only with a network connection; otherwise an alert is shown
                    // and the screen stays.
                    if (!Utils.isNetworkAvailable(getActivity())) {
                        Utils.showAlert(getActivity(), getString(R.string.alert),
                                getString(R.string.no_internet_connection));
                        break;
                    }
                    getBaseActivity().switchContent(AppSettingsFragment.newInstance());
                    break;
                default:
                    handled = false;
                    break;
            }

            return handled;
        });

        invalidateToolbarMenu();
    }

    final void invalidateToolbarMenu() {
        // Settings show only on our profile, contact scan only when mShowContactScan is set, and
        // the private message item only on another attendee's profile while the title is expanded.
        mToolbar.getMenu().findItem(R.id.menu_settings)
                .setVisible(mIsOurAttendee);
        mToolbar.getMenu().findItem(R.id.menu_qr)
                .setVisible(mShowContactScan);
        mToolbar.getMenu().findItem(R.id.menu_private_message)
                .setVisible(!mIsOurAttendee
                        && isTitleExpanded.getValue());
    }

    @OnClick
    public void onProfileIconClick()
    {
        // Near the top a smooth scroll is cheap; farther down the list jumps straight to position
        // 0.
        if (mLayoutManager.findFirstVisibleItemPosition() < MIN_ITEMS_FOR_FAST_SCROLL) {
            mRecyclerView.smoothScrollToPosition(0);
        } else {
            mRecyclerView.scrollToPosition(0);
        }

        // Publishes the collapsed state on the title subject, so the title subscription collapses
        // the title and refreshes the menu.
        isTitleExpanded.onNext(false);
    }
}
