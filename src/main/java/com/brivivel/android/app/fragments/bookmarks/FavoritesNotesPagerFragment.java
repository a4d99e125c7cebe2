/*
 * Shows one event's bookmarks as a two-page pager, favorites first and notes second, whose tabs
 * carry live counts, with a sliding panel above it listing per-feature groups to pick from.
 * Briefcase updates are narrowed to visible bookmark briefcases of the injected event, then turned
 * into count groups against the bookmarkable features of the first app-stage config, and handed to
 * the panel adapter. Picking a group sets the label and emits the group through a BehaviorSubject
 * that getFeatureBriefcaseGroup exposes. Injection in onAttach needs appId and eventId already
 * set. The static helpers repeat, as separate methods, the logic of the instance lambdas.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseAdapter;
import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.CountableContainer;
import com.brivivel.android.app.fragments.base.SearchableFragment;
import com.brivivel.android.app.fragments.note.NotesFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.guide.list.CompaniesFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.guide.list.StaffFeature;
import com.brivivel.android.app.model.features.guide.page.NewsFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.subscriptions.Subscriptions;

public class FavoritesNotesPagerFragment extends SearchableFragment implements FavoritesHost {

    /**
     * Sets no featureId, so the first group list keeps whatever group the adapter selects by
     * default.
     */
    public static FavoritesNotesPagerFragment newInstance(String appId, String eventId) {
        return FavoritesNotesPagerFragmentBuilder.newFavoritesNotesPagerFragment(appId, eventId);
    }

    /**
     * The ids come from the activity's fields; featureId names the group to preselect when the
     * first group list arrives.
     */
    public static FavoritesNotesPagerFragment newInstance(BaseAppActivity activity,
                                                          String featureId) {
        return new FavoritesNotesPagerFragmentBuilder(activity.appId, activity.eventId)
                .featureId(featureId)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorites_notes_pager;
    }

    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(R.id.pager) ViewPager mViewPager;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.feature_name) TextView mFeatureName;
    @BindView(R.id.feature_selector) View mFeatureSelector;
    @BindView(R.id.selector_icon) ImageView mSelectorIcon;
    @BindView(R.id.sliding_layout) SlidingUpPanelLayout mSlidingUpPanelLayout;

    /**
     * Only bookmark briefcases whose event id equals this value are listed; equals is called on
     * this value, so it must be non-null once injected.
     */
    @Inject @BriefcaseEventId String briefcaseEventId;
    @Inject Context context;

    /**
     * Read once through getState on each group build, to hand hub settings to the attendee
     * feature.
     */
    @Inject com.yheriatovych.reductor.Cursor<HubSettings> hubSettingsPreference;
    @Inject AppConfigsProvider appConfigsProvider;
    @Inject BriefcaseHelper briefcaseHelper;
    @Inject com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors> colorsPreference;

    /**
     * appId and eventId must be set before onAttach, which uses them to pick the injection
     * component; featureId is cleared once it has been applied.
     */
    String eventId;
    String appId;
    String featureId;

    /**
     * Rotate the selector arrow; both are loaded once in onCreate and reused.
     */
    private Animation mRotateUp;
    private Animation mRotateDown;

    /**
     * A class's index in this list is its sort key for the panel groups, so ScheduleFeature (1)
     * sorts before SpeakersFeature (2), and attendee bookmarks (0) come first after "all".
     */
    static final List<Class<? extends Feature>> featureOrder = Arrays.asList(FakeAttendeeFeature.class,
            ScheduleFeature.class,
            SpeakersFeature.class,
            SponsorsFeature.class,
            StaffFeature.class,
            CompaniesFeature.class,
            ExhibitorsFeature.class,
            AboutFeature.class,
            MapFeature.class,
            NewsFeature.class);

    /**
     * Built in onCreate, so it and its groups outlive a destroyed view and are reattached in
     * onViewCreated.
     */
    FeatureBriefcaseAdapter mFeatureBriefcaseAdapter;

    /**
     * Backed by a BehaviorSubject, so a subscriber gets the last selected group at once and then
     * each later selection.
     */
    @Override
    public Observable<FeatureBriefcaseGroup> getFeatureBriefcaseGroup() {
        return mBriefcaseGroupSubject.asObservable();
    }

    /**
     * Fed only by setSelectedItem; holds nothing until the first group list or a click selects a
     * group.
     */
    private rx.subjects.BehaviorSubject<FeatureBriefcaseGroup> mBriefcaseGroupSubject = rx.subjects.BehaviorSubject.create();

    // the "all" group sorts first, groups of features not in featureOrder sort last
    static final Func2<FeatureBriefcaseGroup, FeatureBriefcaseGroup, Integer> compareFunction =
            Utils.compareFuncBy((FeatureBriefcaseGroup group) -> {
                int index = featureOrder.indexOf(group.featureClazz);
                return index == -1 && !"all".equals(group.featureId) ? Integer.MAX_VALUE : index;
            });

    /**
     * Same key as compareFunction: a SponsorsFeature group gives 3, an "all" group outside
     * featureOrder gives -1, any other unlisted group gives Integer.MAX_VALUE.
     */
    static Integer groupFeatures(FeatureBriefcaseGroup group) {
        int index = featureOrder.indexOf(group.featureClazz);
        return index == -1 && !"all".equals(group.featureId) ? Integer.MAX_VALUE : index;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BrivivelApplication.getApp(getActivity())
                .getOrCreateAppStageComponent(appId, eventId)
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRotateUp = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        mRotateDown = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
        mFeatureBriefcaseAdapter = new FeatureBriefcaseAdapter(getBaseActivity());
        // A click on a group collapses or expands the panel and then selects that group.
        mFeatureBriefcaseAdapter.setBookmarksClickListener(group -> {
            selectorToggle();
            setSelectedItem(group);
        });
    }

    /**
     * Same steps as the click listener set in onCreate: toggle the panel, then select the group.
     */
    static void handleGroup(FavoritesNotesPagerFragment fragment, FeatureBriefcaseGroup group) {
        fragment.selectorToggle();
        fragment.setSelectedItem(group);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress state stays until the first group list arrives.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Each colors emission recolors the tabs, the feature label, the arrow icon, the toolbar
        // and its menu icons.
        addSubscription(com.yheriatovych.reductor.rx.RxStore.asObservable(colorsPreference)
                .subscribe((AppearanceSettings.Colors colors) -> {
                    mTabLayout.setBackgroundColor(colors.background());
                    mTabLayout.setTabTextColors(colors.foreground(), colors.foreground());
                    mTabLayout.setSelectedTabIndicatorColor(colors.foreground());
                    mFeatureName.setTextColor(colors.foreground());
                    mSelectorIcon.setImageDrawable(Utils.tintedDrawable(getActivity(), R.drawable.ic_arrow_down,
                            colors.foreground()));
                    mToolbar.setTitle("");
                    mToolbar.setBackgroundColor(colors.background());
                    mToolbar.setNavigationOnClickListener(v -> getBaseActivity().onBackPressed());
                    // Inside GuideActivity the toolbar shows no back arrow; elsewhere the arrow is
                    // tinted with the foreground color.
                    if (getBaseActivity() instanceof GuideActivity) {
                        mToolbar.setNavigationIcon(null);
                    } else {
                        mToolbar.setNavigationIcon(Utils.tintedDrawable(getActivity(), R.drawable.ic_arrow_back,
                                colors.foreground()));
                    }
                    MenuTint.colorIcons(getActivity(), mToolbar.getMenu(), colors.foreground());
                }));

        // Child fragment manager, so the favorites and notes pages belong to this fragment.
        FavoritesPagerAdapter adapter = new FavoritesPagerAdapter(getChildFragmentManager(), mTabLayout,
                appId, eventId);
        mViewPager.setAdapter(adapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // The adapter adds tabs lazily in getTabViewHolder, so a page can be selected before its
        // tab exists.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
            @Override
            public void onPageSelected(int position) {
                // The page change is passed to the tab layout only when a tab exists at that
                // position.
                if (position < mTabLayout.getTabCount()) {
                    super.onPageSelected(position);
                }
            }
        });

        // The adapter is reused across view recreations, so it is set only when the list does not
        // already hold it.
        if (mRecyclerView.getAdapter() != mFeatureBriefcaseAdapter) {
            mRecyclerView.setAdapter(mFeatureBriefcaseAdapter);
        }
        // Expanding search collapses the feature panel.
        addSubscription(mSearchExpandObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> hideSelector()));

        // Each briefcase list becomes one sorted group list.
        Observable<List<FeatureBriefcaseGroup>> briefcaseUpdates =
                getBookmarkBriefcaseUpdates(briefcaseHelper)
                        .flatMap(this::buildFeatureBriefcaseGroups);

        // Clicks on the selector are off until the first group list has arrived.
        mFeatureSelector.setEnabled(false);
        mFeatureSelector.setOnClickListener(v -> selectorToggle());
        addSubscription(briefcaseUpdates
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groups -> {
                    mFeatureSelector.setEnabled(true);
                    mFeatureBriefcaseAdapter.setItemGroups(groups);
                    // Only on a first creation, not a restore, is the requested feature
                    // preselected; featureId is then cleared so later lists keep the user's
                    // choice.
                    if (savedInstanceState == null && !TextUtils.isEmpty(featureId)) {
                        mFeatureBriefcaseAdapter.setSelectedFeature(featureId);
                        featureId = null;
                    }
                    // The group the adapter now reports as selected is sent again on every list,
                    // so the label and the subject follow new counts.
                    setSelectedItem(mFeatureBriefcaseAdapter.getSelectedFeatureGroup());
                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                    timber.log.Timber.d("Feature groups are %s", groups.toString());
                }));
    }

    /**
     * Applies one set of colors with the same steps as the colors subscriber in onViewCreated.
     */
    static void applyColors(FavoritesNotesPagerFragment fragment, AppearanceSettings.Colors colors) {
        fragment.mTabLayout.setBackgroundColor(colors.background());
        fragment.mTabLayout.setTabTextColors(colors.foreground(), colors.foreground());
        fragment.mTabLayout.setSelectedTabIndicatorColor(colors.foreground());
        fragment.mFeatureName.setTextColor(colors.foreground());
        fragment.mSelectorIcon.setImageDrawable(Utils.tintedDrawable(fragment.getActivity(), R.drawable.ic_arrow_down,
                colors.foreground()));
        fragment.mToolbar.setTitle("");
        fragment.mToolbar.setBackgroundColor(colors.background());
        // Back navigation goes through the activity's onBackPressed.
        fragment.mToolbar.setNavigationOnClickListener(v -> fragment.getBaseActivity().onBackPressed());
        if (fragment.getBaseActivity() instanceof GuideActivity) {
            fragment.mToolbar.setNavigationIcon(null);
        } else {
            fragment.mToolbar.setNavigationIcon(Utils.tintedDrawable(fragment.getActivity(), R.drawable.ic_arrow_back,
                    colors.foreground()));
        }
        MenuTint.colorIcons(fragment.getActivity(), fragment.mToolbar.getMenu(), colors.foreground());
    }

    /**
     * Same steps as the group-list subscriber in onViewCreated, except that featureId is not
     * cleared here.
     */
    static void showBundleList(FavoritesNotesPagerFragment fragment, Bundle savedInstanceState,
                               List<FeatureBriefcaseGroup> groups) {
        fragment.mFeatureSelector.setEnabled(true);
        fragment.mFeatureBriefcaseAdapter.setItemGroups(groups);
        if (savedInstanceState == null && !TextUtils.isEmpty(fragment.featureId)) {
            fragment.mFeatureBriefcaseAdapter.setSelectedFeature(fragment.featureId);
        }
        fragment.setSelectedItem(fragment.mFeatureBriefcaseAdapter.getSelectedFeatureGroup());
        fragment.mProgressLayout.switchState(ProgressLayout.State.CONTENT);
        timber.log.Timber.d("Feature groups are %s", groups.toString());
    }

    @Override
    public boolean onBackPressed() {
        boolean result = false;
        if (!isSelectorHidden()) {
            selectorToggle();
            result = true;
        } else if (getBaseActivity() instanceof GuideActivity) {
            ((GuideActivity) getBaseActivity()).onStartFragmentClick();
            result = true;
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (shouldHideNavigationIcon()) {
            mToolbar.setNavigationIcon(null);
        }
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
        // the activity's toolbar is hidden (hideSystemToolbar): the search goes into this screen's own
        super.onCreateOptionsMenu(mToolbar.getMenu(), inflater);
    }

    @Override
    public void onPrepareOptionsMenu(android.view.Menu menu) {
        // Like onCreateOptionsMenu, works on this screen's toolbar menu instead of the one passed
        // in.
        super.onPrepareOptionsMenu(mToolbar.getMenu());
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @OnClick(R.id.sliding_space)
    void onSpaceClicked() {
        if (!isSelectorHidden()) {
            hideSelector();
            // Cancels any running up-rotation before the down-rotation starts.
            mRotateUp.cancel();
            mSelectorIcon.startAnimation(mRotateDown);
        }
    }

    /**
     * A missing panel, or any state other than EXPANDED (collapsed, anchored, dragging), counts as
     * hidden.
     */
    private boolean isSelectorHidden() {
        return mSlidingUpPanelLayout == null ||
                mSlidingUpPanelLayout.getPanelState() !=
                        SlidingUpPanelLayout.PanelState.EXPANDED;
    }

    private void showSelector() {
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    final void hideSelector() {
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Because any state other than EXPANDED counts as hidden, a toggle from a half-open panel
     * expands it.
     */
    final void selectorToggle() {
        if (!isSelectorHidden()) {
            hideSelector();
        } else {
            showSelector();
        }
    }

    /**
     * Sets the label from the group's name, then emits the group to getFeatureBriefcaseGroup
     * subscribers.
     */
    final void setSelectedItem(FeatureBriefcaseGroup group) {
        mFeatureName.setText(group.featureName);
        mBriefcaseGroupSubject.onNext(group);
    }

    /**
     * Each emitted briefcase list becomes one list of visible BookmarkBriefcase items of this
     * event; toList ends because Observable.from is finite.
     */
    private Observable<List<BookmarkBriefcase>> getBookmarkBriefcaseUpdates(BriefcaseHelper briefcaseHelper) {
        return briefcaseHelper.getBriefcaseObservable()
                .flatMap(briefcases -> Observable.from(briefcases)
                        .ofType(BookmarkBriefcase.class)
                        .filter(briefcase -> !briefcase.isBriefcaseHidden()
                                && briefcaseEventId.equals(briefcase.getEventId()))
                        .toList());
    }

    /**
     * Same filtering as getBookmarkBriefcaseUpdates, applied to one list.
     */
    static Observable<List<BookmarkBriefcase>> filterList(FavoritesNotesPagerFragment fragment,
                                                          List<BookmarkBriefcase> briefcases) {
        return Observable.from(briefcases)
                .ofType(BookmarkBriefcase.class)
                .filter(briefcase -> bookmarkBriefcase(fragment, briefcase))
                .toList();
    }

    /**
     * False for hidden briefcases and for briefcases of other events, including those with a null
     * event id.
     */
    static Boolean bookmarkBriefcase(FavoritesNotesPagerFragment fragment, BookmarkBriefcase briefcase) {
        return !briefcase.isBriefcaseHidden()
                && fragment.briefcaseEventId.equals(briefcase.getEventId());
    }

    /**
     * Builds per-feature groups, a group for notes no feature covers, and an "all" group, as one
     * list sorted by compareFunction.
     */
    final Observable<List<FeatureBriefcaseGroup>> buildFeatureBriefcaseGroups(List<BookmarkBriefcase> list) {
        final HubSettings hubSettings = hubSettingsPreference.getState();
        // first() takes only the config current at build time; a later config is used only from
        // the next briefcase list.
        Observable<Feature> configFeatures = appConfigsProvider.appStageConfigUpdates()
                .first()
                .flatMapIterable((AppStageConfig config) -> config.data.features);
        // The attendee feature, built from bookmarked Attendee targets, comes first and is emitted
        // even when there are none; features that are not BookmarkableFeature are dropped.
        Observable<List<BookmarkableFeature>> features =
                Observable.concat(
                        Observable.from(list)
                                .map(BookmarkBriefcase::getTarget)
                                .ofType(Attendee.class)
                                .toList()
                                .map((List<Attendee> attendees) ->
                                        new FakeAttendeeFeature(attendees, hubSettings, getActivity())),
                        configFeatures)
                        .ofType(BookmarkableFeature.class)
                        .toList();
        return features
                .switchMap(featureList -> {
                    Observable<BookmarkableFeature> featureStream = Observable.from(featureList);
                    // Target ids of the notes in the list, in list order, duplicates kept.
                    Observable<List<String>> noteTargetIds = Observable.from(list)
                            .ofType(NoteBriefcase.class)
                            .map(NoteBriefcase::getTargetId)
                            .toList();
                    // notes whose target belongs to none of the features
                    Observable<FeatureBriefcaseGroup> removedGroup = featureStream
                            .reduce(new HashSet<String>(), (allItems, feature) -> {
                                allItems.addAll(getFeatureItems(feature));
                                return allItems;
                            })
                            .flatMap(allItems -> noteTargetIds.map(targetIds -> {
                                // Counts notes whose target no feature lists: with note targets a,
                                // b, c and features covering only a, the count is 2.
                                int count = 0;
                                for (String targetId : targetIds) {
                                    if (!allItems.contains(targetId)) {
                                        count++;
                                    }
                                }
                                return count;
                            }))
                            .filter(count -> count != 0)
                            .map(count -> FeatureBriefcaseGroup.removed(context, count));
                    // Every briefcase in list counts toward each feature that lists its target, so
                    // one target in two features counts twice.
                    Observable<FeatureBriefcaseGroup> featureGroups = featureStream
                            .map(feature -> {
                                Set<String> featureItems = getFeatureItems(feature);
                                int count = 0;
                                for (BookmarkBriefcase briefcase : list) {
                                    // favorites of a personalized schedule are not counted
                                    if ((briefcase.getBookmarkType() == BookmarkBriefcase.BookmarkType.favorite
                                            && feature instanceof ScheduleFeature
                                            && ((ScheduleFeature) feature).isPersonalized())
                                            || !featureItems.contains(briefcase.getTargetId())) {
                                        continue;
                                    }
                                    count++;
                                }
                                // Features with nothing counted get no group.
                                if (count == 0) {
                                    return null;
                                }
                                // The cast relies on every feature in the list also being a
                                // Feature, as the config stream supplies.
                                Feature namedFeature = (Feature) feature;
                                return new FeatureBriefcaseGroup(count, namedFeature.id(), namedFeature.name(),
                                        feature.getClass(), namedFeature.icon());
                            })
                            .filter(RxUtils.notNull);
                    // "all" sums the feature groups and the uncovered notes: Schedule 3, Speakers
                    // 2 and 1 uncovered note give 6; with no bookmarks the list holds only an
                    // "all" group of 0.
                    return Observable.merge(
                            Observable.concat(featureGroups, removedGroup)
                                    .reduce(Integer.valueOf(0), (sum, group) -> sum + group.count)
                                    .map(sum -> FeatureBriefcaseGroup.all(context, sum)),
                            featureGroups,
                            removedGroup)
                            .toSortedList(compareFunction);
                });
    }

    /**
     * Returns the feature list of a stage config as it stands.
     */
    static List<Feature> stageConfigId(AppStageConfig config) {
        return config.data.features;
    }

    /**
     * Builds the attendee feature from attendees and hub settings with the fragment's activity.
     */
    static FakeAttendeeFeature applySettings(FavoritesNotesPagerFragment fragment, HubSettings hubSettings,
                                             List<Attendee> attendees) {
        return new FakeAttendeeFeature(attendees, hubSettings, fragment.getActivity());
    }

    /**
     * Same grouping as the switchMap body in buildFeatureBriefcaseGroups, written with the static
     * helpers below.
     */
    static Observable<List<FeatureBriefcaseGroup>> mergeNotes(FavoritesNotesPagerFragment fragment,
                                                              List<BookmarkBriefcase> list,
                                                              List<BookmarkableFeature> featureList) {
        Observable<BookmarkableFeature> featureStream = Observable.from(featureList);
        Observable<List<String>> noteTargetIds = Observable.from(list)
                .ofType(NoteBriefcase.class)
                .map(NoteBriefcase::getTargetId)
                .toList();
        // The reduce seeds with one HashSet and adds each feature's item ids to it.
        Observable<FeatureBriefcaseGroup> removedGroup = featureStream
                .<Set<String>>reduce(new HashSet<String>(),
                        (allItems, feature) -> toggleFeature(fragment, allItems, feature))
                .flatMap(allItems -> toNoteList(noteTargetIds, allItems))
                .filter(count -> resolvePage(count))
                .map(count -> selectPage(fragment, count));
        Observable<FeatureBriefcaseGroup> featureGroups = featureStream
                .map(feature -> featureBookmarkGroups(fragment, list, feature))
                .filter(RxUtils.notNull);
        return Observable.merge(
                Observable.concat(featureGroups, removedGroup)
                        .reduce(Integer.valueOf(0), (sum, group) -> briefcaseGroupItem(sum, group))
                        .map(sum -> tabForPosition(fragment, sum)),
                featureGroups,
                removedGroup)
                .toSortedList(compareFunction);
    }

    /**
     * Adds the feature's item ids to the given set and returns that same set as the accumulator.
     */
    static Set<String> toggleFeature(FavoritesNotesPagerFragment fragment, Set<String> allItems,
                                     BookmarkableFeature feature) {
        allItems.addAll(fragment.getFeatureItems(feature));
        return allItems;
    }

    /**
     * Maps the note target ids to the count of ids missing from allItems.
     */
    static Observable<Integer> toNoteList(Observable<List<String>> noteTargetIds, Set<String> allItems) {
        return noteTargetIds.map(targetIds -> filterBySet(allItems, targetIds));
    }

    /**
     * Counts each target id not in allItems, duplicates too: ids x, x, y with only y in the set
     * give 2.
     */
    static Integer filterBySet(Set<String> allItems, List<String> targetIds) {
        int count = 0;
        for (String targetId : targetIds) {
            if (!allItems.contains(targetId)) {
                count++;
            }
        }
        return count;
    }

    /**
     * True for a nonzero count, so an uncovered-notes group exists only when such notes exist.
     */
    static Boolean resolvePage(Integer count) {
        return count != 0;
    }

    /**
     * Wraps the uncovered-notes count in a removed group.
     */
    static FeatureBriefcaseGroup selectPage(FavoritesNotesPagerFragment fragment, Integer count) {
        return FeatureBriefcaseGroup.removed(fragment.context, count);
    }

    /**
     * Counts the briefcases whose target the feature lists, skipping favorites of a personalized
     * schedule; returns null on zero, which the caller filters out.
     */
    static FeatureBriefcaseGroup featureBookmarkGroups(FavoritesNotesPagerFragment fragment,
                                                       List<BookmarkBriefcase> list,
                                                       BookmarkableFeature feature) {
        Set<String> featureItems = fragment.getFeatureItems(feature);
        int count = 0;
        for (BookmarkBriefcase briefcase : list) {
            // favorites of a personalized schedule are not counted
            if ((briefcase.getBookmarkType() == BookmarkBriefcase.BookmarkType.favorite
                    && feature instanceof ScheduleFeature
                    && ((ScheduleFeature) feature).isPersonalized())
                    || !featureItems.contains(briefcase.getTargetId())) {
                continue;
            }
            count++;
        }
        if (count == 0) {
            return null;
        }
        Feature namedFeature = (Feature) feature;
        return new FeatureBriefcaseGroup(count, namedFeature.id(), namedFeature.name(),
                feature.getClass(), namedFeature.icon());
    }

    /**
     * Adds one group's count to the running "all" total.
     */
    static Integer briefcaseGroupItem(Integer sum, FeatureBriefcaseGroup group) {
        return sum + group.count;
    }

    /**
     * Wraps the total in the "all" group.
     */
    static FeatureBriefcaseGroup tabForPosition(FavoritesNotesPagerFragment fragment, Integer sum) {
        return FeatureBriefcaseGroup.all(fragment.context, sum);
    }

    /**
     * Two pages whose tabs use a custom view showing each page's title and live count.
     */
    static class FavoritesPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        /**
         * Count subscriptions keyed by page position, ended in destroyItem.
         */
        SparseArray<Subscription> subscriptions = new SparseArray<>();
        private String appId;
        private String eventId;

        /**
         * Weak, so the adapter does not keep the tab layout alive; once it is gone, pages are
         * created without tab binding.
         */
        private final WeakReference<TabLayout> tabLayoutRef;

        FavoritesPagerAdapter(FragmentManager fm, TabLayout layout, String appId, String eventId) {
            super(fm);
            this.appId = appId;
            this.eventId = eventId;
            this.tabLayoutRef = new WeakReference<>(layout);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 is favorites; every other position, which with getCount of 2 is only 1, is
            // notes.
            return position == 0 ? FavoritesFragment.newFavoritesFragment(appId, eventId)
                    : NotesFragment.newInstance(appId, eventId);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object result = super.instantiateItem(container, position);
            // Both page fragments must implement CountableContainer, or this cast throws.
            CountableContainer countableContainer = (CountableContainer) result;
            TabViewHolder tabViewHolder = getTabViewHolder(position);
            // A null holder means the tab layout is gone, so no title or count is bound.
            if (tabViewHolder != null) {
                tabViewHolder.tabTitle.setText(countableContainer.getTitle(container.getContext()));
                // Pages are instantiated in the pager's measure pass, after the tabs were measured;
                // a layout asked for now is lost in that pass, so the tab asks on the next frame.
                tabViewHolder.itemView.post(tabViewHolder.itemView::requestLayout);
                // Count updates are moved to the main thread before they touch the tab's count
                // view.
                Subscription countsSubscription = countableContainer.getCountsObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(count -> tabViewHolder.tabCount.setText(String.valueOf(count)));
                // A later instantiation of the same position overwrites the stored subscription.
                subscriptions.put(position, countsSubscription);
            }
            return result;
        }

        /**
         * Writes a count into the tab's count view as text.
         */
        static void bindTab(TabViewHolder tabViewHolder, Integer count) {
            tabViewHolder.tabCount.setText(String.valueOf(count));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Subscriptions.empty() stands in when no subscription was stored for this position, so
            // unsubscribing never meets a null.
            subscriptions.get(position, Subscriptions.empty()).unsubscribe();
        }

        /**
         * Adds tabs until one exists at the position: with no tabs, position 1 adds two, each with
         * the count layout as its custom view.
         */
        private TabViewHolder getTabViewHolder(int position) {
            TabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout == null) {
                return null;
            }
            while (tabLayout.getTabCount() <= position) {
                TabLayout.Tab newTab = tabLayout.newTab();
                tabLayout.addTab(newTab, tabLayout.getTabCount());
                newTab.setCustomView(R.layout.tab_briefcase_count);
            }
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            // The holder is cached in the tab's tag, so the custom view is bound once.
            TabViewHolder tabViewHolder = (TabViewHolder) tab.getTag();
            if (tabViewHolder == null) {
                tabViewHolder = new TabViewHolder(tab.getCustomView());
                tab.setTag(tabViewHolder);
            }
            // The tab layout's current text colors are copied to the custom views only when a page
            // is instantiated.
            tabViewHolder.tabCount.setTextColor(tabLayout.getTabTextColors());
            tabViewHolder.tabTitle.setTextColor(tabLayout.getTabTextColors());
            return tabViewHolder;
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Holds the count and title views of one tab's custom view, and the view itself for layout
         * requests.
         */
        static class TabViewHolder {
            @BindView(R.id.count) TextView tabCount;
            @BindView(R.id.title) TextView tabTitle;
            View itemView;

            TabViewHolder(View itemView) {
                this.itemView = itemView;
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * A feature with null items gives an empty set; duplicate ids collapse into one.
     */
    final Set<String> getFeatureItems(BookmarkableFeature feature) {
        List<? extends Bookmarkable> list = Utils.emptyIfNull(feature.getBookmarkableItems());
        Set<String> res = new HashSet<>();
        for (Bookmarkable item : list) {
            res.add(item.getId());
        }
        return res;
    }
}
