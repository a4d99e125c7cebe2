/*
 * Shows the user's favorite bookmarks for the current event as one merged, searchable list and
 * publishes how many favorites match. onViewCreated wires three sources: the parent's search text,
 * the parent's selected feature group and this event's favorite briefcases. These are combined,
 * debounced and passed to filterAndFillContent, which rebuilds the merged adapter, the count and
 * the empty view on the main thread. Pull-to-refresh pushes into updates, which runs a briefcase
 * sync. The parent fragment must implement FavoritesHost and extend SearchableFragment, and
 * injection in onCreate must run before onViewCreated uses the injected helpers.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalEventActivity;
import com.brivivel.android.app.adapters.AttendeeAdapter;
import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;
import com.brivivel.android.app.adapters.guide.ExhibitorsAdapter;
import com.brivivel.android.app.adapters.guide.PlacesAdapter;
import com.brivivel.android.app.adapters.guide.SpeakersAdapter;
import com.brivivel.android.app.adapters.guide.SponsorsAdapter;
import com.brivivel.android.app.adapters.guide.schedule.SearchSessionAdapter;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.CountableContainer;
import com.brivivel.android.app.fragments.base.SearchableFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;
import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.brivivel.android.app.widget.decorators.MergeAdapterItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Notification;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class FavoritesFragment extends BaseAppFragment implements CountableContainer {

    /**
     * Passes appId and stageId to FavoritesFragmentBuilder; onCreate uses the same pair to pick
     * the component that injects this fragment.
     */
    public static FavoritesFragment newFavoritesFragment(String appId, String stageId) {
        return new FavoritesFragmentBuilder(appId, stageId).build();
    }

    /**
     * Identify the app and stage; they must be set before onCreate, which looks up the injection
     * component with them.
     */
    String appId;
    String stageId;

    /**
     * Assigned by FavoritesFragment_MembersInjector during onCreate; they are package-private so
     * that class, in the same package, can set them directly.
     */
    KeenHelper keenHelper;
    ProfileReactiveDataset profileDataset;
    AppMetadataHelper appMetadataHelper;
    /**
     * Only favorites whose event id equals this value are shown; equals is called on it, so it
     * must not be null once the list is built.
     */
    @BriefcaseEventId
    String briefcaseEventId;
    BriefcaseHelper briefcaseHelper;
    FollowBookmarkController bookmarkController;
    SessionReminderController sessionReminderController;
    /**
     * Its state may be null; getAdapterFor checks for that, while hackAttendeeFeature passes the
     * state on as it is.
     */
    com.yheriatovych.reductor.Cursor<HubSettings> hubSettingsCursor;
    AppConfigsProvider appConfigsProvider;

    @BindView(R.id.empty_text)
    TextView mEmptyText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Starts at 0 so a subscriber to getCountsObservable gets a value before the first fill; each
     * fill pushes the new total, and onDestroy completes it.
     */
    private BehaviorSubject<Integer> countSubject = BehaviorSubject.create(0);
    /**
     * Refresh trigger whose emissions each start a briefcase sync; as a PublishSubject it only
     * delivers emissions made after onViewCreated subscribes to it.
     */
    PublishSubject<Void> updates = PublishSubject.create();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorites;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated uses profileDataset, appMetadataHelper
        // and briefcaseHelper.
        BrivivelApplication.getApp(getActivity())
                .getOrCreateAppStageComponent(appId, stageId)
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.addItemDecoration(new MergeAdapterItemDecoration(
                getResources().getDrawable(R.drawable.divider_guide_section_header),
                getResources().getDrawable(R.drawable.divider_guide_list),
                // in session lists only items of view type 0 are decorated
                (adapter, position) -> !(adapter instanceof SearchSessionAdapter)
                        || adapter.getItemViewType(position) == 0
        ));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // by default disabled here
        mSwipeRefreshLayout.setEnabled(false);
        // Turns pull-to-refresh on as soon as the profile stream emits a non-null profile; null
        // emissions are dropped by the filter.
        addSubscription(profileDataset.getUpdates()
                .filter(RxUtils.notNull)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> mSwipeRefreshLayout.setEnabled(true)));
        if (appMetadataHelper.isSocial()) {
            // The listener only emits on updates; the sync itself and the spinner reset happen in
            // the subscription at the end of this method.
            mSwipeRefreshLayout.setOnRefreshListener(() -> updates.onNext((Void) null));
            mSwipeRefreshLayout.setColorSchemeResources(
                    R.color.appearance_light_blue,
                    R.color.appearance_green,
                    R.color.appearance_yellow,
                    R.color.appearance_red);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
        // only visible favorites of the current event
        final Observable<List<BookmarkBriefcase>> briefcasesObs = briefcaseHelper.getBriefcaseObservable()
                .flatMap(briefcases -> Observable.from(briefcases)
                        .ofType(BookmarkBriefcase.class)
                        .filter(briefcase -> BookmarkBriefcase.BookmarkType.favorite.equals(briefcase.getBookmarkType())
                                && !briefcase.isBriefcaseHidden()
                                && briefcaseEventId.equals(briefcase.getEventId()))
                        .toList());
        // distinctUntilChanged stops an equal, re-emitted group from rebuilding the list; the cast
        // throws if the parent fragment is not a FavoritesHost.
        final Observable<FeatureBriefcaseGroup> featureGroupObs = ((FavoritesHost) getParentFragment()).getFeatureBriefcaseGroup()
                .distinctUntilChanged();
        // Any change of search text, feature group or favorites refills the list. combineLatest
        // waits until each source has emitted once, and the 100 ms debounce passes on only the
        // last value of a burst. observeOn moves filterAndFillContent to the main thread because
        // it touches views. Example: typing three letters within 100 ms causes a single refill
        // with the full text.
        addSubscription(Observable.combineLatest(((SearchableFragment)getParentFragment()).searchObs, featureGroupObs, briefcasesObs, Triple::new)
                .debounce(100L, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(triple -> filterAndFillContent((String) triple.first,
                        (FeatureBriefcaseGroup) triple.second,
                        (List) triple.third)));
        // switchMap drops a sync that is still running when a new refresh arrives. materialize
        // turns errors into notifications, so a failed sync does not end this subscription and
        // later refreshes still work.
        addSubscription(updates
                .switchMap(ignored -> briefcaseHelper.sync().materialize())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notification -> {
                    // Stops the spinner on every notification, completion included, so it does not
                    // stay on after a sync ends.
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (notification.isOnNext()) {
                        timber.log.Timber.d("breifcases synced");
                    } else if (notification.isOnError()) {
                        // Sync failures are shown to the user with the favorites-update message.
                        Utils.userError(getActivity(), notification.getThrowable(),
                                getString(R.string.can_not_update_favorites), "Briefcases sync error");
                    }
                }));
    }

    /**
     * Same test as the decoration lambda in onViewCreated: true for any adapter other than
     * SearchSessionAdapter, and for session rows only when their view type is 0.
     */
    static Boolean adapterItemAt(RecyclerView.Adapter adapter, Integer position) {
        return !(adapter instanceof SearchSessionAdapter)
                || adapter.getItemViewType(position) == 0;
    }

    /**
     * Enables pull-to-refresh; the profile argument is not read.
     */
    static void openProfile(FavoritesFragment fragment, Profile profile) {
        fragment.mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Emits on updates, which starts a sync through the subscription made in onViewCreated.
     */
    static void refreshFavorites(FavoritesFragment fragment) {
        fragment.updates.onNext((Void) null);
    }

    /**
     * Reduces a briefcase list to the favorites that pass bookmarkToFeature, as the briefcasesObs
     * chain in onViewCreated does.
     */
    static Observable<List<BookmarkBriefcase>> filterFavorites(FavoritesFragment fragment,
                                                               List<BookmarkBriefcase> briefcases) {
        return Observable.from(briefcases)
                .ofType(BookmarkBriefcase.class)
                .filter(briefcase -> bookmarkToFeature(fragment, briefcase))
                .toList();
    }

    /**
     * True only for a favorite-type bookmark that is not hidden and whose event id equals this
     * fragment's briefcaseEventId.
     */
    static Boolean bookmarkToFeature(FavoritesFragment fragment, BookmarkBriefcase briefcase) {
        return BookmarkBriefcase.BookmarkType.favorite.equals(briefcase.getBookmarkType())
                && !briefcase.isBriefcaseHidden()
                && fragment.briefcaseEventId.equals(briefcase.getEventId());
    }

    /**
     * Starts a briefcase sync and wraps each of its events, errors included, as a notification.
     */
    static Observable<? extends Notification<?>> handleVoid(FavoritesFragment fragment, Void ignored) {
        return fragment.briefcaseHelper.sync().materialize();
    }

    /**
     * Handles one sync notification the way the updates subscription does: it stops the spinner,
     * logs a success and reports an error.
     */
    static void handleEvent(FavoritesFragment fragment, Notification<?> notification) {
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        if (notification.isOnNext()) {
            timber.log.Timber.d("breifcases synced");
        } else if (notification.isOnError()) {
            Utils.userError(fragment.getActivity(), notification.getThrowable(),
                    fragment.getString(R.string.can_not_update_favorites), "Briefcases sync error");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Completes the count stream so subscribers of getCountsObservable see it end together
        // with the fragment.
        countSubject.onCompleted();
    }

    /**
     * Rebuilds the whole list on each call, and a new merge adapter replaces the old one. With
     * featureId "all", every bookmarkable feature adds a titled section; otherwise only the
     * feature with that id is shown, without a title. The counter sums the matched items of each
     * feature. Example: bookmarks for speakers a and b and session s, an empty filter and group
     * all give a speakers section of 2 and a schedule section of 1, so the count is 3.
     */
    @SuppressWarnings("unchecked")
    final <T extends Feature & BookmarkableFeature> void filterAndFillContent(String filter,
                                                                              FeatureBriefcaseGroup featureBriefcaseGroup,
                                                                              List<BookmarkBriefcase> bookmarks) {
        me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter mergeAdapter = new me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter(getBaseActivity());

        // A set makes the id test in getAdapterFor a constant-time lookup and folds duplicate
        // bookmarks of one target into a single entry.
        Set<String> targetIds = new HashSet<>();
        for (BookmarkBriefcase bookmarkBriefcase : bookmarks) {
            targetIds.add(bookmarkBriefcase.getTargetId());
        }

        // Copied so that appending the attendee feature does not change the config's own list.
        final List<Feature> features = new ArrayList<>(appConfigsProvider.getAppStageConfig().data.features);
        // Attendee favorites are built from bookmark targets rather than from the configured
        // features, so they get a feature of their own, appended last.
        final FakeAttendeeFeature fakeFeature = hackAttendeeFeature(bookmarks);
        features.add(fakeFeature);

        int favoritesCounter = 0;

        for (Feature feature : features) {
            if ("all".equals(featureBriefcaseGroup.featureId) || feature.id().equals(featureBriefcaseGroup.featureId)) {
                if (feature instanceof BookmarkableFeature) {
                    if (feature instanceof ScheduleFeature && ((ScheduleFeature) feature).isPersonalized())
                        continue; // exclude personalized schedule feature
                    final Pair<RecyclerView.Adapter, Integer> featureAdapterPair = getAdapterFor(
                            (T) feature,
                            targetIds,
                            filter);
                    // getAdapterFor returns null for feature types it does not handle; 0 is the
                    // value passed to Utils.nullSafe for that case.
                    favoritesCounter += Utils.nullSafe(() -> featureAdapterPair.second, 0);

                    RecyclerView.Adapter adapter = featureAdapterPair != null ? featureAdapterPair.first : null;
                    // Sections with no items are left out, so a title never sits above an empty
                    // list.
                    if (adapter != null && adapter.getItemCount() > 0) {
                        if ("all".equals(featureBriefcaseGroup.featureId))
                            mergeAdapter.addView(
                                    Utils.generateTitle(getBaseActivity(),
                                            mRecyclerView,
                                            feature.name()));
                        mergeAdapter.addAdapter(adapter);
                    }
                }
            }
        }

        // Published before the views change; a total of 0 is emitted too.
        countSubject.onNext(favoritesCounter);

        mRecyclerView.setAdapter(mergeAdapter);
        // The empty view depends on the filter: with no search text it shows the no-favorites
        // message, otherwise the text names the search that found nothing.
        if (mergeAdapter.getItemCount() == 0) {
            if (TextUtils.isEmpty(filter)) {
                mEmptyText.setText(R.string.no_favorites);
                mEmptyText.setCompoundDrawablesWithIntrinsicBounds(0,
                        R.drawable.ic_favorites_empty, 0, 0);
            } else {
                mEmptyText.setText(getString(R.string.no_results_found_for_s, filter));
                mEmptyText.setCompoundDrawablesWithIntrinsicBounds(0,
                        R.drawable.ic_search_empty, 0, 0);
            }
            mEmptyText.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyText.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects each bookmark whose target is an Attendee, in bookmark order, and wraps them with
     * the current hub settings, which may be null.
     */
    private FakeAttendeeFeature hackAttendeeFeature(final List<BookmarkBriefcase> bookmarks) {
        final List<Attendee> attendees = new ArrayList<>();
        for (BookmarkBriefcase b : bookmarks)
            if (b.getTarget() instanceof Attendee)
                attendees.add((Attendee) b.getTarget());
        return new FakeAttendeeFeature(
                attendees,
                hubSettingsCursor.getState(),
                getActivity());
    }

    /**
     * Opens the item's details in a modal activity and reports the view to KeenHelper with the
     * source "bookmarks". When Utils.getItemDetailsFragment returns null, nothing is reported or
     * opened. GuideItem is tested before Place, so an object that is both is reported as a
     * GuideItem.
     */
    final void handleItemClick(final String featureName, final Object object) {
        BaseAppFragment fragment = Utils.getItemDetailsFragment(featureName, object);
        if (fragment != null) {
            if (object instanceof GuideItem) {
                GuideItem item = (GuideItem) object;
                keenHelper.reportObjectDetails(item.getFeatureId(), item.getType(), item.getId(),
                        null, "bookmarks");
            } else if (object instanceof Place) {
                Place place = (Place) object;
                keenHelper.reportObjectDetails(place.featureId, place.type, place.id, null,
                        "bookmarks");
            }
            startActivity(ModalEventActivity.intent(getActivity(), appId, stageId, fragment));
        }
    }

    /**
     * Keeps the feature's bookmarkable items whose id is in targetIds and that match the search
     * text. It then builds the adapter for the feature's type, wired to handleItemClick, and pairs
     * it with the number of kept items. Returns null for a feature type not listed here. The casts
     * assume each feature's items belong to that feature's item class.
     */
    private <T extends Feature & BookmarkableFeature,
            I extends Identifiable & SearchableItem> Pair<RecyclerView.Adapter, Integer> getAdapterFor(T feature,
                                                                                                       Set<String> targetIds,
                                                                                                       String filter) {

        List<I> filteredItems = RxUtils.traverse(feature.getBookmarkableItems(),
                items -> items.filter(item -> targetIds.contains(item.getId())
                        && Utils.match(filter, (SearchableItem) item)));

        Pair<RecyclerView.Adapter, Integer> pair = null;
        if (feature instanceof SponsorsFeature) {
            SponsorsAdapter adapter = new SponsorsAdapter(getBaseActivity(),
                    bookmarkController, (List<Sponsor>) filteredItems);
            adapter.setOnItemClickListener(sponsor -> handleItemClick(feature.name(), sponsor));
            pair = Pair.create(adapter, filteredItems.size());
        } else if (feature instanceof SpeakersFeature) {
            SpeakersAdapter adapter = new SpeakersAdapter(getBaseActivity(),
                    bookmarkController, (List<Speaker>) filteredItems);
            adapter.setOnItemClickListener(speaker -> handleItemClick(feature.name(), speaker));
            pair = Pair.create(adapter, filteredItems.size());
        } else if (feature instanceof ExhibitorsFeature) {
            ExhibitorsAdapter adapter = new ExhibitorsAdapter(getBaseActivity(),
                    bookmarkController, (List<Exhibitor>) filteredItems);
            adapter.setOnItemClickListener(exhibitor -> handleItemClick(feature.name(), exhibitor));
            pair = Pair.create(adapter, filteredItems.size());
        } else if (feature instanceof ScheduleFeature) {
            // Sessions are sorted with the schedule's time comparator before the adapter receives
            // them, so they are shown in that order.
            Collections.sort((List<Session>) filteredItems, ScheduleFeature.SESSION_TIME_SORT_COMPARATOR);
            SearchSessionAdapter adapter = new SearchSessionAdapter(getActivity(), sessionReminderController);
            adapter.setChangeItemWithoutConfirmation(true); // prevent confirmation
            adapter.setSessionClickListener((session, position) -> handleItemClick(feature.name(), session));
            adapter.setItems((List<Session>) filteredItems);
            pair = Pair.create(adapter, filteredItems.size());
        } else if (feature instanceof MapFeature) {
            PlacesAdapter adapter = new PlacesAdapter(getActivity(), bookmarkController,
                    (List<Place>) filteredItems);
            adapter.setOnItemClickListener(place -> handleItemClick(feature.name(), place));
            pair = Pair.create(adapter, filteredItems.size());
        } else if (feature instanceof FakeAttendeeFeature) {
            AttendeeAdapter adapter = new AttendeeAdapter(getBaseActivity(), bookmarkController);
            // hubSettingsCursor.getState() can return null. In that case the adapter keeps its default
            // company and position display.
            if (hubSettingsCursor.getState() != null) {
                adapter.showCompany(!hubSettingsCursor.getState().hideProfileCompany);
                adapter.showPosition(!hubSettingsCursor.getState().hideProfilePosition);
            }
            adapter.setLeftPadding(getResources().getDimensionPixelOffset(R.dimen.margin_small));
            adapter.setItems((List<Attendee>) filteredItems);
            adapter.setOnItemClickListener(attendee -> handleItemClick(feature.name(), attendee));
            pair = Pair.create(adapter, filteredItems.size());
        }
        return pair;
    }

    /**
     * Returns the item count from a pair built by getAdapterFor; a null pair throws.
     */
    static Integer handlePair(Pair<RecyclerView.Adapter, Integer> pair) {
        return pair.second;
    }

    /**
     * Applies the same id-and-search test as getAdapterFor to a stream of items.
     */
    static <I extends Identifiable> Observable<I> filterByString(Set<String> targetIds, String filter, Observable<I> items) {
        return items.filter(item -> matchIdentifiable(targetIds, filter, item));
    }

    /**
     * The cast requires the item to implement SearchableItem; otherwise it throws.
     */
    static Boolean matchIdentifiable(Set<String> targetIds, String filter, Identifiable item) {
        return targetIds.contains(item.getId())
                && Utils.match(filter, (SearchableItem) item);
    }

    //region Overrides
    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.favorites);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public Observable<Integer> getCountsObservable() {
        // asObservable hides the subject, so callers can read counts but cannot push them.
        return countSubject.asObservable();
    }
    //endregion
}
