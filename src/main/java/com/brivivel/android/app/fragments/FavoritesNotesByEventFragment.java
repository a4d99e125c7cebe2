/*
 * Shows the user's favorites grouped by event, one row per event with its name, icon and item
 * count; tapping a row opens the favorites pager for that event. Visible bookmark briefcases flow
 * through splitBriefcasesByEvent into a map from event key to item ids. buildBookmarksEventList
 * and getBookmarksEvent turn that map into rows, which are sorted and handed to
 * EventFavoritesAdapter on the main thread. Pull-to-refresh pushes into the updates subject, which
 * runs a briefcase sync and stops the spinner. The app's own entry is keyed by appId, or by "s_" +
 * appId when isSingle is set. Besides splitBriefcasesByEvent, the static methods restate steps of
 * the instance code as standalone functions.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.bookmarks.BookmarksEvent;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.IsSingle;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;
import com.brivivel.android.app.model.config.AppConfigDetails;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.model.config.EventConfigDetails;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FavoritesNotesByEventFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Set by injectMembers before use; appId identifies the app's own entry and isSingle decides
     * whether that entry is keyed with the "s_" prefix.
     */
    @AppId String appId;
    @IsSingle boolean isSingle;
    BriefcaseHelper briefcaseHelper;
    AppMetadataHelper appMetadataHelper;
    ProfileReactiveDataset profileDataset;

    @BindView(R.id.empty) View mEmptyView;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout) SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created once in onCreate, so the same adapter and its event list outlive each view created
     * by onViewCreated.
     */
    EventFavoritesAdapter mAdapter;

    /**
     * Each emission starts one briefcase sync. A PublishSubject does not replay, so triggers sent
     * before the sync chain in onViewCreated subscribes are lost.
     */
    rx.subjects.PublishSubject<Void> updates = rx.subjects.PublishSubject.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new EventFavoritesAdapter(getBaseActivity(), appMetadataHelper.getApplicationIconDrawable());
        mAdapter.setClickListener(event -> {
            String eventId = event.eventId;
            // the app's own entry (plain or single-mode key) opens without an event id
            String pagerEventId = appId.equals(eventId) || ("s_" + appId).equals(eventId) ? null : eventId;
            getBaseActivity().switchContent(FavoritesNotesPagerFragment.newInstance(appId, pagerEventId));
        });
    }

    static void onEventClick(FavoritesNotesByEventFragment fragment, BookmarksEvent event) {
        String eventId = event.eventId;
        String pagerEventId = fragment.appId.equals(eventId) || ("s_" + fragment.appId).equals(eventId) ? null : eventId;
        fragment.getBaseActivity().switchContent(FavoritesNotesPagerFragment.newInstance(fragment.appId, pagerEventId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorites_notes_event;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attaches the long-lived adapter only if this RecyclerView is not already showing it.
        if (mRecyclerView.getAdapter() != mAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }

        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(
                getResources().getDrawable(R.drawable.divider_guide_section_header),
                getResources().getDrawable(R.drawable.divider_guide_list),
                1));

        // disable SwipeRefreshLayout by default
        mSwipeRefreshLayout.setEnabled(false);

        // Pull-to-refresh is enabled once a non-null profile arrives; the callback is moved to the
        // main thread because it touches a view.
        addSubscription(profileDataset.getUpdates()
                .filter(RxUtils.notNull)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(profile -> mSwipeRefreshLayout.setEnabled(true)));

        // Only social apps get a refresh listener and spinner colors; a pull then pushes one
        // trigger into updates.
        if (appMetadataHelper.isSocial()) {
            mSwipeRefreshLayout.setOnRefreshListener(() -> updates.onNext((Void) null));
            mSwipeRefreshLayout.setColorSchemeResources(
                    R.color.appearance_light_blue,
                    R.color.appearance_green,
                    R.color.appearance_yellow,
                    R.color.appearance_red);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }

        // Only onChanged is overridden, and that is what notifyDataSetChanged in setEvents and
        // setClickListener triggers. The empty view shows exactly when the adapter has zero rows.
        final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mEmptyView.setVisibility(
                        (mAdapter.getItemCount() == 0) ? View.VISIBLE : View.GONE);
            }
        };
        mAdapter.registerAdapterDataObserver(adapterDataObserver);

        // When this subscription is unsubscribed, the observer is removed from the adapter, which
        // would otherwise keep a reference to this view's empty view.
        addSubscription(rx.subscriptions.Subscriptions.create(() -> mAdapter.unregisterAdapterDataObserver(adapterDataObserver)));

        // switchMap drops the config lookups for an older briefcase snapshot when a new one
        // arrives, so only the newest map reaches the adapter. Sorting runs in doOnNext before
        // observeOn, so the list is already ordered when setEvents stores it.
        addSubscription(splitBriefcasesByEvent(briefcaseHelper, appId, isSingle)
                .switchMap(this::buildBookmarksEventList)
                .doOnNext(events -> {
                    // by name, then the app's own entry first (the sort is stable)
                    Collections.sort(events, Utils.compareBy((BookmarksEvent event) -> event.name));
                    // Example: rows named Zeta (eventId equal to appId), Beta and Alpha become
                    // Alpha, Beta, Zeta after the first sort. The second sort ranks Zeta 0 and the
                    // others 1, giving Zeta, Alpha, Beta.
                    Collections.sort(events, Utils.compareBy((BookmarksEvent event) -> event.eventId.equals(appId) ? 0 : 1));
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(events -> {
                    mAdapter.setEvents(events);
                    timber.log.Timber.d("Event are %s", events.toString());
                }));

        // switchMap cancels a running sync when the user pulls again. materialize turns a sync
        // error into a notification, so the chain stays subscribed for later pulls. The spinner is
        // stopped on every notification, including the completion that follows a success.
        addSubscription(updates
                .switchMap(trigger -> briefcaseHelper.sync().materialize())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(notification -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (notification.isOnNext()) {
                        timber.log.Timber.d("breifcases synced");
                    } else if (notification.isOnError()) {
                        // A sync failure is shown to the user with the can_not_update_favorites
                        // text, and the row list is left as it was.
                        Utils.userError(getActivity(), notification.getThrowable(), getString(R.string.can_not_update_favorites),
                                "Briefcases sync error");
                    }
                }));
    }

    /**
     * Same as the profile callback in onViewCreated, with the fragment passed in.
     */
    static void onProfileLoaded(FavoritesNotesByEventFragment fragment, Profile profile) {
        fragment.mSwipeRefreshLayout.setEnabled(true);
    }

    static void refreshFavorites(FavoritesNotesByEventFragment fragment) {
        fragment.updates.onNext((Void) null);
    }

    /**
     * Same as the observer teardown in onViewCreated.
     */
    static void handleAdapterChange(FavoritesNotesByEventFragment fragment, RecyclerView.AdapterDataObserver observer) {
        fragment.mAdapter.unregisterAdapterDataObserver(observer);
    }

    /**
     * Sorts the given list in place, first by name and then with the app's own entry moved to the
     * front, in the same order as the doOnNext step.
     */
    static void onListUpdated(FavoritesNotesByEventFragment fragment, List<BookmarksEvent> events) {
        Collections.sort(events, Utils.compareBy((BookmarksEvent event) -> getEventName(event)));
        Collections.sort(events, Utils.compareBy((BookmarksEvent event) -> handleEventBookmark(fragment, event)));
    }

    static String getEventName(BookmarksEvent event) {
        return event.name;
    }

    /**
     * Rank used by that second sort: 0 when the event id equals appId, 1 otherwise.
     */
    static Integer handleEventBookmark(FavoritesNotesByEventFragment fragment, BookmarksEvent event) {
        return event.eventId.equals(fragment.appId) ? 0 : 1;
    }

    static void onEventsLoaded(FavoritesNotesByEventFragment fragment, List<BookmarksEvent> events) {
        fragment.mAdapter.setEvents(events);
        timber.log.Timber.d("Event are %s", events.toString());
    }

    /**
     * Ignores the trigger and returns the sync result as notifications, like the switchMap step on
     * updates.
     */
    static rx.Observable<rx.Notification<List<Briefcase>>> reloadBookmarks(FavoritesNotesByEventFragment fragment, Void trigger) {
        return fragment.briefcaseHelper.sync().materialize();
    }

    /**
     * Same handling as the sync subscriber in onViewCreated.
     */
    static void onSyncResult(FavoritesNotesByEventFragment fragment, rx.Notification<List<Briefcase>> notification) {
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        if (notification.isOnNext()) {
            timber.log.Timber.d("breifcases synced");
        } else if (notification.isOnError()) {
            Utils.userError(fragment.getActivity(), notification.getThrowable(), fragment.getString(R.string.can_not_update_favorites),
                    "Briefcases sync error");
        }
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.favorites_notes);
    }

    /**
     * Re-runs for every briefcase list emitted, and switchMap abandons the previous run. Only
     * BookmarkBriefcase items that are not hidden are kept, grouped by event key, and each group's
     * item ids are collected into one list. Because groupBy keys are unique, toMap never
     * overwrites an entry. An empty or all-hidden list yields an empty map.
     */
    private static rx.Observable<Map<String, List<String>>> splitBriefcasesByEvent(BriefcaseHelper briefcaseHelper, String appId, boolean isSingle) {
        return briefcaseHelper.getBriefcaseObservable()
                .switchMap(briefcases -> rx.Observable.from(briefcases)
                        .ofType(BookmarkBriefcase.class)
                        .filter(briefcase -> !briefcase.isBriefcaseHidden())
                        .groupBy(briefcase -> {
                            String eventId = briefcase.getEventId();
                            // Example: with isSingle true and appId "a1", eventId "a1" becomes
                            // "s_a1" while "e7" stays "e7"; with isSingle false, "a1" stays "a1".
                            return isSingle && appId.equals(eventId) ? "s_" + appId : eventId;
                        })
                        .flatMap(group -> {
                            String eventId = group.getKey();
                            // Lifting OperatorToObservableList gathers the group's item ids into a
                            // single list, emitted when the group completes.
                            rx.Observable<List<String>> ids = group.map(BookmarkBriefcase::getItemId).lift(rx.internal.operators.OperatorToObservableList.instance());
                            timber.log.Timber.d("set bookmarks id collected");
                            return ids.map(idList -> Pair.create(eventId, idList));
                        })
                        .toMap(pair -> pair.first, pair -> pair.second));
    }

    /**
     * Same grouping as splitBriefcasesByEvent, but for one given list instead of the live
     * briefcase stream.
     */
    static rx.Observable<Map<String, List<String>>> groupBriefcasesByEvent(boolean isSingle, String appId, List<Briefcase> briefcases) {
        return rx.Observable.from(briefcases)
                .ofType(BookmarkBriefcase.class)
                .filter(FavoritesNotesByEventFragment::mapBookmarkBriefcase)
                .groupBy(briefcase -> eventKeyOf(isSingle, appId, briefcase))
                .flatMap(FavoritesNotesByEventFragment::collectGroupIds)
                .toMap(FavoritesNotesByEventFragment::extractLeft, FavoritesNotesByEventFragment::extractRight);
    }

    /**
     * Returns true for briefcases that are not hidden; used as the filter in
     * groupBriefcasesByEvent.
     */
    static Boolean mapBookmarkBriefcase(BookmarkBriefcase briefcase) {
        return !briefcase.isBriefcaseHidden();
    }

    static String eventKeyOf(boolean isSingle, String appId, BookmarkBriefcase briefcase) {
        String eventId = briefcase.getEventId();
        return isSingle && appId.equals(eventId) ? "s_" + appId : eventId;
    }

    /**
     * Pairs the group key with the group's item ids once the group completes.
     */
    static rx.Observable<Pair<String, List<String>>> collectGroupIds(rx.observables.GroupedObservable<String, BookmarkBriefcase> group) {
        String eventId = group.getKey();
        rx.Observable<List<String>> ids = group.map(BookmarkBriefcase::getItemId).lift(rx.internal.operators.OperatorToObservableList.instance());
        timber.log.Timber.d("set bookmarks id collected");
        return ids.map(idList -> pairWithEventId(eventId, idList));
    }

    static Pair<String, List<String>> pairWithEventId(String eventId, List<String> idList) {
        return Pair.create(eventId, idList);
    }

    static String extractLeft(Pair<String, List<String>> pair) {
        return pair.first;
    }

    static List<String> extractRight(Pair<String, List<String>> pair) {
        return pair.second;
    }

    /**
     * Builds one BookmarksEvent per map key, using the key's id count as the row count. flatMap
     * merges rows in arrival order, so the list is unordered until the sort in onViewCreated. Keys
     * whose lookup fails yield no row, and an empty map yields an empty list that clears the
     * adapter.
     */
    final rx.Observable<List<BookmarksEvent>> buildBookmarksEventList(final Map<String, List<String>> bookmarks) {
        return rx.Observable.from(bookmarks.keySet())
                .flatMap(eventId -> getBookmarksEvent(eventId,
                        getComponentForEvent(eventId).getAppConfigsProvider(),
                        bookmarks.get(eventId).size()))
                .toList();
    }

    static rx.Observable<BookmarksEvent> bookmarksEventOf(FavoritesNotesByEventFragment fragment, Map<String, List<String>> bookmarks, String eventId) {
        return fragment.getBookmarksEvent(eventId,
                fragment.getComponentForEvent(eventId).getAppConfigsProvider(),
                bookmarks.get(eventId).size());
    }

    /**
     * Reads only the first config the provider emits. An AppConfigDetails becomes the app's row:
     * its appearance label, or the application name when the label is empty, with the APP_ICON
     * marker. Any other config is cast to EventConfigDetails and its card supplies the name and
     * icon URL. Any error, including a failed cast or a stream that completes without a config, is
     * replaced by an empty stream, so that event gets no row.
     */
    final rx.Observable<BookmarksEvent> getBookmarksEvent(String target, AppConfigsProvider provider, int itemsCount) {
        return provider.appStageConfigUpdates()
                .first()
                .map(config -> {
                    timber.log.Timber.d("Event %s config %s", target, config);
                    ConfigDetails data = config.data;
                    BookmarksEvent event;
                    if (data instanceof AppConfigDetails) {
                        String label = ((AppConfigDetails) data).appearance.label();
                        String name = TextUtils.isEmpty(label) ? appMetadataHelper.getApplicationName() : label;
                        event = new BookmarksEvent(name, target, "APP_ICON", itemsCount);
                    } else {
                        EventCard card = ((EventConfigDetails) data).card;
                        event = new BookmarksEvent(card.name(), target, Utils.nullSafe(() -> card.icon().getURL()), itemsCount);
                    }
                    return event;
                })
                .onErrorResumeNext(throwable -> rx.Observable.empty());
    }

    /**
     * Same mapping as the map step in getBookmarksEvent, taking the fragment and config as
     * parameters.
     */
    static BookmarksEvent toBookmarksEvent(FavoritesNotesByEventFragment fragment, String target, int itemsCount, AppStageConfig config) {
        timber.log.Timber.d("Event %s config %s", target, config);
        ConfigDetails data = config.data;
        BookmarksEvent event;
        if (data instanceof AppConfigDetails) {
            String label = ((AppConfigDetails) data).appearance.label();
            String name = TextUtils.isEmpty(label) ? fragment.appMetadataHelper.getApplicationName() : label;
            event = new BookmarksEvent(name, target, "APP_ICON", itemsCount);
        } else {
            EventCard card = ((EventConfigDetails) data).card;
            event = new BookmarksEvent(card.name(), target, Utils.nullSafe(() -> getIconUrl(card)), itemsCount);
        }
        return event;
    }

    static String getIconUrl(EventCard card) {
        return card.icon().getURL();
    }

    /**
     * Fallback matching the onErrorResumeNext in getBookmarksEvent.
     */
    static rx.Observable<BookmarksEvent> emptyOnError(Throwable throwable) {
        return rx.Observable.empty();
    }

    /**
     * Passes appId together with null for the app's own key, or with the event id otherwise.
     * getOrCreateAppStageComponent thus receives the same pair the pager is opened with.
     */
    final AppStageComponent getComponentForEvent(String eventId) {
        // the app's own key (plain or single-mode) maps to the app-level component
        String componentEventId = appId.equals(eventId) || ("s_" + appId).equals(eventId) ? null : eventId;
        return BaseBrivivelApplication.getApp(getActivity()).getOrCreateAppStageComponent(appId, componentEventId);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    /**
     * Holds the sorted BookmarksEvent rows and binds each one to an adapter_item_event_favorites
     * view.
     */
    static class EventFavoritesAdapter extends RecyclerView.Adapter<EventFavoritesAdapter.EventViewHolder> {

        /**
         * Starts as an empty list, so getItemCount returns 0 until setEvents is called.
         */
        List<BookmarksEvent> events = Collections.emptyList();

        Context context;
        LayoutInflater inflater;
        EventClickListener2 clickListener;
        Drawable appIconDrawable;

        EventFavoritesAdapter(Context context, Drawable placeholder) {
            this.context = context;
            appIconDrawable = placeholder;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.adapter_item_event_favorites, parent, false);
            return new EventViewHolder(view);
        }

        @Override
        public void onBindViewHolder(EventViewHolder holder, int position) {
            BookmarksEvent event = events.get(position);

            holder.mName.setText(event.name);
            holder.mCount.setText(String.valueOf(event.count));

            // "APP_ICON" is the marker set for the app's own row. Any pending Picasso load on this
            // recycled view is cancelled first, so a late URL image cannot replace the app
            // drawable.
            if ("APP_ICON".equals(event.iconUrl)) {
                com.squareup.picasso.Picasso.with(context).cancelRequest(holder.mIcon);
                holder.mIcon.setImageDrawable(appIconDrawable);
            } else {
                com.squareup.picasso.Picasso.with(context)
                        .load(event.iconUrl)
                        .placeholder(R.drawable.placeholder_event)
                        .fit()
                        .into(holder.mIcon);
            }

            // clickListener is read when the click happens, so it must be set before then;
            // onCreate sets it.
            holder.itemView.setOnClickListener(v -> clickListener.onEventClick(event));
        }

        static void handleFavoriteClick(EventFavoritesAdapter adapter, BookmarksEvent event, View v) {
            adapter.clickListener.onEventClick(event);
        }

        /**
         * Stores the caller's list reference and redraws every row; the list is sorted before it
         * reaches this call.
         */
        void setEvents(List<BookmarksEvent> events) {
            this.events = events;
            notifyDataSetChanged();
        }

        /**
         * Redraws the rows so the listener change covers every visible row.
         */
        void setClickListener(EventClickListener2 clickListener) {
            this.clickListener = clickListener;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return events.size();
        }

        interface EventClickListener2 {
            void onEventClick(BookmarksEvent event);
        }

        static class EventViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.icon_image_view) ImageView mIcon;
            @BindView(R.id.name) TextView mName;
            @BindView(R.id.count) TextView mCount;

            EventViewHolder(View itemView) {
                super(itemView);
                // Binding fills mIcon, mName and mCount, which onBindViewHolder reads.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
