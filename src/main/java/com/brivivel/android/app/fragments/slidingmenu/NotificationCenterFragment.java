/*
 * Shows a list of notifications with sticky headers that is redrawn whenever either the
 * notification dataset or the event dataset emits. Event cards are looked up by event id and
 * passed to the adapter. Tapping a story opens its post in ModalEventActivity. An empty-state view
 * tracks whether the adapter is empty. Pulling down starts a one-off update. While the fragment is
 * resumed, it also polls notifications, runs one briefcase sync once a profile exists, and saves
 * the first notification id as read.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalEventActivity;
import com.brivivel.android.app.adapters.NotificationsAdapter;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.AbstractStory;
import com.brivivel.android.app.model.briefcase.NotificationReadBriefcase;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.providers.datasets.EventsReactiveDataset;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.NotifyingSwipeRefreshLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class NotificationCenterFragment extends BaseAppFragment implements AppStageInjectable {

    @BindView(R.id.swipe_layout)
    NotifyingSwipeRefreshLayout mListSwipeRefresh;

    @BindView(R.id.list)
    StickyListHeadersListView mListView;

    @BindView(R.id.empty)
    View mNoNotificationsView;

    BriefcaseHelper briefcaseHelper;

    AppMetadataHelper appMetadataHelper;

    NotificationsReactiveDataset notificationsDataset;

    ProfileReactiveDataset profileDataset;

    HoustonProvider houstonProvider;

    EventsReactiveDataset eventsDataset;

    @AppId
    String appId;

    ReminderHelper reminderHelper;

    public static NotificationCenterFragment newInstance() {
        return new NotificationCenterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_center;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Passing false means list rows are not drawn beneath the sticky header.
        mListView.setDrawingListUnderStickyHeader(false);

        final NotificationsAdapter adapter = new NotificationsAdapter(getActivity(), appMetadataHelper, briefcaseHelper);
        mListView.setAdapter(adapter);

        // The observer is registered before any data arrives, so the first swap already sets the
        // empty view. An adapter that is still empty shows mNoNotificationsView.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                mNoNotificationsView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });

        // combineLatest waits until both datasets have emitted once, then emits again whenever
        // either emits. Results are handled on the main thread because they touch views.
        addViewSubscription(Observable
                .combineLatest(notificationsDataset.getUpdates(),
                        eventsDataset.getEventUpdates(),
                        Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        pair -> {
                            List notifications = (List) pair.first;
                            List<Event> events = (List<Event>) pair.second;
                            timber.log.Timber.d(notifications.toString());
                            // The map is rebuilt for each emission. If two events share an id, the
                            // later one in the list wins.
                            Map<String, EventCard> eventCards = new HashMap<>();
                            for (Event event : events) {
                                eventCards.put(event.id(), event.card());
                            }
                            adapter.swap(notifications, eventCards);
                            // The click listener is replaced on every emission. Taps on items that
                            // are not an AbstractStory do nothing.
                            mListView.setOnItemClickListener((parent, itemView, position, rowId) -> {
                                Notification item = adapter.getItem(position);
                                if (item instanceof AbstractStory) {
                                    AbstractStory story = (AbstractStory) item;
                                    Intent intent = handleAbstractStoryClick(getBaseActivity(), story, appId);
                                    getBaseActivity().startActivity(intent);
                                }
                            });
                        },
                        error -> timber.log.Timber.e(error, "error while listening for notifications")));

        // The reminder subscription has the same lifetime as the view subscriptions above.
        addViewSubscription(reminderHelper.updateReminderNotifications());

        setupSwipeToRefresh(mListSwipeRefresh);
    }

    /**
     * Builds the intent for a story tap. The second argument to PostDetailsFragment.newInstance is
     * false for a TimeLinePostContentEntry and true for any other entry, and the third is always
     * false. The fragment is then wrapped in a ModalEventActivity intent together with the app id
     * and the story's event id. The method is public and static, so it needs no fragment instance.
     */
    public static Intent handleAbstractStoryClick(Context context, AbstractStory story, String appId) {
        String eventId = story.getEvent();
        AbstractTimeLineContentEntry entry = story.entry.target;
        PostDetailsFragment fragment;

        if (entry instanceof TimeLinePostContentEntry) {
            fragment = PostDetailsFragment.newInstance(entry.id, false, false);
        } else {
            fragment = PostDetailsFragment.newInstance(entry.id, true, false);
        }

        return ModalEventActivity.intent(context, appId, eventId, fragment);
    }

    static void onNotificationItemClick(NotificationCenterFragment fragment, NotificationsAdapter adapter,
            AdapterView<?> parent, View itemView, int position, long rowId) {
        Notification item = adapter.getItem(position);
        if (item instanceof AbstractStory) {
            AbstractStory story = (AbstractStory) item;
            Intent intent = handleAbstractStoryClick(fragment.getBaseActivity(), story, fragment.appId);
            fragment.getBaseActivity().startActivity(intent);
        }
    }

    private void setupSwipeToRefresh(NotifyingSwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red);

        // doOnTerminate stops the spinner on both success and error. The loaded list is discarded
        // here; the list view is filled only by the combineLatest subscription in onViewCreated.
        swipeRefreshLayout.setOnRefreshListener(
                () -> addViewSubscription(notificationsDataset.update()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(() -> swipeRefreshLayout.setRefreshing(false))
                        .subscribe(list -> { }, error -> timber.log.Timber.e(error, ""))));
    }

    static void onRefreshTerminated(NotifyingSwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setRefreshing(false);
    }

    static void onRefreshLoaded(List notifications) {
    }

    static void onRefreshError(Throwable error) {
        timber.log.Timber.e(error, "");
    }

    @Override
    public void onResume() {
        super.onResume();

        // periodic refresh of the notifications while the screen is shown
        addResumeSubscription(
                Observable.interval(5L, 60L, TimeUnit.SECONDS)
                        .flatMap(tick -> notificationsDataset.update())
                        .subscribe(list -> timber.log.Timber.d("notification updated"),
                                error -> timber.log.Timber.e(error, "notification update error"))
        );

        final BriefcaseHelper helper = briefcaseHelper;
        // Runs once per resume: it waits for the first non-null profile, then delays a single
        // empty list until the briefcase observable emits. If nothing emits within one minute, the
        // timeout error ends the chain in the error log and sync is never called. Otherwise
        // switchMap starts sync and logs how many briefcases came back.
        addResumeSubscription(
                profileDataset.getUpdates()
                        .filter(RxUtils.notNull)
                        .first()
                        .flatMap(profile -> Observable.just(Collections.emptyList())
                                .delaySubscription(helper.getBriefcaseObservable().timeout(1L, TimeUnit.MINUTES)))
                        .switchMap(briefcases -> helper.sync())
                        .subscribe(briefcases -> timber.log.Timber.d("Briefcase synced, numbers of breifcases = %d", briefcases.size()),
                                error -> timber.log.Timber.e(error, "Silent briefcase sync error"))
        );

        // Reads only the first notification list, flattens it, and saves the first item's id as a
        // NotificationReadBriefcase. An empty list saves nothing, and take(1) ensures that at most
        // one id is saved.
        addSubscription(
                notificationsDataset.getUpdates()
                        .first()
                        .flatMapIterable(rx.internal.util.UtilityFunctions.identity())
                        .map(notification -> notification.id)
                        .take(1)
                        .subscribe(notificationId -> briefcaseHelper.saveLocal(new NotificationReadBriefcase(notificationId)),
                                error -> timber.log.Timber.e(error, "error while ncRead saving"))
        );
    }

    static void onBriefcasesSynced(List briefcases) {
        timber.log.Timber.d("Briefcase synced, numbers of breifcases = %d", briefcases.size());
    }

    static void onBriefcaseSyncError(Throwable error) {
        timber.log.Timber.e(error, "Silent briefcase sync error");
    }

    static void onFirstNotificationId(NotificationCenterFragment fragment, String notificationId) {
        fragment.briefcaseHelper.saveLocal(new NotificationReadBriefcase(notificationId));
    }

    static void onReadSaveError(Throwable error) {
        timber.log.Timber.e(error, "error while ncRead saving");
    }

    @Override
    public String getTitle(Context context) {
        // The title is read from the caller's context, so this method needs no attached view.
        return context.getString(R.string.notifications);
    }

    @Override
    public boolean startInModalMode() {
        // Returning true asks the host to start this fragment in modal mode.
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
