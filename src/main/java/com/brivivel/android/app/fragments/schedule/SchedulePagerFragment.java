/*
 * Shows a schedule feature as swipeable day pages with a tab strip, a toolbar and a floating
 * button. onCreate turns config updates into a shared, replaying stream of the feature.
 * onViewCreated and setupToolbar subscribe to that stream to fill the pager, choose the starting
 * page and set up the search and filter menu items. The selected page is stored in
 * SharedPreferences under feature-specific keys on every page change, and in the saved state for
 * recreation. Filter choices come back through onActivityResult with request code 27 and open a
 * filtered list.
 */
package com.brivivel.android.app.fragments.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFiltersFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFiltersHelper;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.SchedulePagerTabStripView;
import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class SchedulePagerFragment extends BaseAppFragment implements AppStageInjectable,
        SchedulePagerTabStripView.DateTitleAdapter {

    /**
     * Bundle key for the current page; written in onSaveInstanceState and read back in
     * showScheduleFeature.
     */
    public static final String SELECTED_PAGE = "selected_page";

    @BindView(R.id.no_content) View mNoContentView;
    @BindView(R.id.pager) ViewPager mViewPager;
    @BindView(R.id.tabs) SchedulePagerTabStripView mTabs;
    @BindView(R.id.fab) FloatingActionButton mFab;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    String featureId;
    String featureName;

    private Observable<ScheduleFeature> scheduleFeatureObservable;
    DayPagerAdapter mAdapter;

    /**
     * Preference keys built from featureId in onCreate: one holds the page last selected, the
     * other the day of year on which it was selected.
     */
    String lastVisitedDayKey;
    String lastDayOfVisitKey;

    SharedPreferences preferences;
    AppConfigsProvider configsProvider;
    NotificationsPresenter notificationsPresenter;
    com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors> appearanceColors;

    /**
     * Day of year taken once in onCreate; it is compared with the stored value to decide whether
     * to restore the last page.
     */
    int todayDatOfYear;

    @Override
    protected int getLayoutId() {
        return R.layout.schedule_pager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts empty; the days arrive later through setDays once the feature has loaded.
        mAdapter = new DayPagerAdapter(getChildFragmentManager(), featureId, Collections.emptyList());
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {

                // Runs on every notifyDataSetChanged, so an empty days list swaps the pager and
                // tabs for the no-content view.
                if (mAdapter.getCount() > 0) {
                    mViewPager.setVisibility(View.VISIBLE);
                    mTabs.setVisibility(View.VISIBLE);
                    mNoContentView.setVisibility(View.GONE);
                } else {
                    mViewPager.setVisibility(View.GONE);
                    mTabs.setVisibility(View.GONE);
                    mNoContentView.setVisibility(View.VISIBLE);
                }
            }
        });

        lastDayOfVisitKey = "LAST_DAY_I_LOOKED_AT_" + featureId;
        lastVisitedDayKey = "LAST_VISITED_DAT_AT_" + featureId;

        todayDatOfYear =  org.threeten.bp.LocalDate.now().getDayOfYear();


        // ReplayingShare shares one upstream subscription among all subscribers and gives each new
        // subscriber the last feature emitted, so view subscriptions made after the view is
        // recreated get the current feature at once.
        scheduleFeatureObservable = configsProvider.appStageConfigUpdates()
                .map(this::getScheduleFeature)
                .compose(com.jakewharton.rx.transformer.ReplayingShare.instance());


        // This no-op subscription lasts for the fragment's lifetime and keeps the shared upstream
        // subscription alive while no view exists.
        addSubscription(scheduleFeatureObservable.subscribe(RxUtils.nop()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        Utils.setFabColor(mFab, getResources().getColor(R.color.dark_blue_sky));

        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.normal_margin));
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);

        final AppearanceSettings.Colors colors = appearanceColors.getState();

        setupToolbar(colors);

        mTabs.setBackgroundColor(colors.background());
        mTabs.setForegroundColor(colors.foreground());
        mTabs.setDateTitleAdapter(this);
        mTabs.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change stores both today's day of year and the new position, so a
                // later visit on the same day can restore that page.
                timber.log.Timber.d("saving");
                preferences.edit()
                        .putInt(lastDayOfVisitKey, todayDatOfYear)
                        .putInt(lastVisitedDayKey, position)
                        .apply();
            }
        });

        // savedInstanceState is captured so that each feature emission can choose between the
        // saved page and a computed one.
        addViewSubscription(scheduleFeatureObservable.subscribe(feature -> showScheduleFeature(savedInstanceState, feature)));
    }

    private void showScheduleFeature(Bundle savedInstanceState, ScheduleFeature feature) {
        int selectedPosition = 0;
        List<Day> days = feature.days;
        // Replaces the adapter's days, which fires the visibility observer and rebuilds the pages.
        mAdapter.setDays(days);
        // The FAB is hidden when neither my-schedule nor personalization is available, and shown
        // otherwise.
        if (!isMyScheduleAvailable() && !feature.isPersonalized()) {
            mFab.hide(false);
        } else {
            mFab.show(false);
        }

        // show the schedule's time zone when its offset differs from the device's
        org.threeten.bp.ZoneId scheduleZone = Utils.errorSafeResult(() -> org.threeten.bp.ZoneId.of(feature.settings.timeZone), org.threeten.bp.ZoneId.of("UTC"));
        // scheduleZone comes from the feature's timeZone setting, with UTC passed as the fallback.
        // The two offsets are compared for the current local time.
        org.threeten.bp.ZoneId deviceZone = org.threeten.bp.ZoneId.systemDefault();
        org.threeten.bp.LocalDateTime now = org.threeten.bp.LocalDateTime.now();
        org.threeten.bp.ZoneOffset scheduleOffset = now.atZone(scheduleZone).getOffset();
        if (!now.atZone(deviceZone).getOffset().equals(scheduleOffset)) {
            // When the schedule's offset is zero, only the zone id fills the subtitle; otherwise
            // its offset id, such as +02:00, is added.
            String subtitle = getString(R.string.timzeone_s, scheduleZone.getId(), scheduleOffset.getTotalSeconds() == 0 ? "" : scheduleOffset.getId());
            mToolbar.setSubtitle(subtitle);
        }

        // On a fresh start a page is restored or computed; after recreation the saved page is used
        // if it still falls within the day count.
        if (savedInstanceState == null) {
            // The stored day of year defaults to -1, which never equals a real day of year (1 to
            // 366), so the first visit falls through to the date-based choice.
            if (preferences.getInt(lastDayOfVisitKey, -1) == todayDatOfYear) {
                timber.log.Timber.d("today is the same day, loading last opened schedule day");
                int lastVisitedDay = preferences.getInt(lastVisitedDayKey, -1);
                timber.log.Timber.d("last visited day is %d", lastVisitedDay);
                // The stored position is ignored when it is missing or when the feature now has
                // fewer days.
                if (lastVisitedDay != -1 && lastVisitedDay < mAdapter.getCount()) {
                    mViewPager.setCurrentItem(lastVisitedDay, false);
                }
            } else {
                org.threeten.bp.LocalDate today = org.threeten.bp.LocalDate.now(scheduleZone);
                // A day that is not in the past can exist only when the last day is after today;
                // otherwise the last page is selected, or page 0 when there are no days.
                if (days.size() > 0 && today.isBefore(days.get(days.size() - 1).date)) {
                    // pick the nearest day that is not in the past
                    int minDistance = Integer.MAX_VALUE;
                    for (int i = 0; i < days.size(); i++) {
                        org.threeten.bp.LocalDate date = days.get(i).date;
                        int distance = (int) Math.abs(org.threeten.bp.temporal.ChronoUnit.DAYS.between(today, date));
                        // Only days on or after today compete, and the closest one wins. For today
                        // March 3 and days March 1, 2, 4 and 5, index 2 (March 4, distance 1) is
                        // chosen; ties keep the earlier index because the comparison is strict.
                        if (distance < minDistance && date.compareTo(today) >= 0) {
                            selectedPosition = i;
                            minDistance = distance;
                        }
                    }
                    // Called without the smooth-scroll flag, unlike the restored positions, which
                    // pass false.
                    mViewPager.setCurrentItem(selectedPosition);
                } else {
                    mViewPager.setCurrentItem(days.size() > 0 ? days.size() - 1 : selectedPosition);
                }
            }
        } else {
            int savedPage = savedInstanceState.getInt(SELECTED_PAGE);
            if (savedPage < mAdapter.getCount()) {
                mViewPager.setCurrentItem(savedPage, false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();


        // Attached in onStart and detached in onStop, so icon updates arrive only while the
        // fragment is started.
        notificationsPresenter.attachView(new NotificationsPresenter.SimpleView() {
            @Override
            public void hasNewNotificationsOrMessages(boolean hasNew) {
                // Inside GuideActivity the navigation icon is the back arrow set by setupToolbar,
                // so the drawer icon with its new-items state is not applied there.
                if (!(getActivity() instanceof GuideActivity)){
                mToolbar.setNavigationIcon(Utils.getNavigationDrawerIcon(getActivity(), appearanceColors.getState().foreground(), hasNew));
            }
        }});
    }
    @Override
    public void onStop() {
        notificationsPresenter.detachView();
        super.onStop();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_PAGE, mViewPager.getCurrentItem());
    }

    ScheduleFeature getScheduleFeature(AppStageConfig appStageConfig) {
        // Throws ClassCastException if the feature with featureId is not a ScheduleFeature.
        return (ScheduleFeature) appStageConfig.data.getFeatureById(featureId);
    }

    /**
     * Creates one DayFragment per day and passes it the day's id, the feature id and the page
     * index as arguments.
     */
    private static class DayPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        private String featureId;
        private List<Day> days;

        private DayPagerAdapter(final FragmentManager fragmentManager, final String featureId, List<Day> days) {
            super(fragmentManager);
            this.featureId = featureId;
            // The list is copied so that later changes to the caller's list do not alter the
            // pages.
            this.days = new ArrayList<>(days);
        }

        @Override
        public Fragment getItem(int position) {
            return new DayFragmentBuilder(days.get(position).id, featureId, position).build();
        }

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on each
            // notifyDataSetChanged, so no page keeps showing a day from a replaced list.
            return POSITION_NONE;
        }

        public void setDays(List<Day> days) {
            this.days = new ArrayList<>(days);
            notifyDataSetChanged();
        }
    }

    @Override
    public org.threeten.bp.LocalDate getPageDate(int position) {
        // Reads the adapter's own copy of the days, so each tab's date matches its page.
        return mAdapter.days.get(position).date;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @OnClick
    void onMyScheduleFabClick() {
        getBaseActivity().switchContent(FavoritesNotesPagerFragment.newInstance(getBaseActivity(), featureId));
    }

    private void setupToolbar(AppearanceSettings.Colors colors) {
        mToolbar.setBackgroundColor(colors.background());
        mToolbar.setTitle(getTitle(getActivity()));
        mToolbar.setTitleTextColor(colors.foreground());
        mToolbar.setSubtitleTextColor(colors.foreground());

        // GuideActivity gets a back arrow. Any other host gets the drawer icon and is cast to
        // BaseNavigationDrawerActivity when the icon is tapped, which throws ClassCastException
        // for a host of another type.
        if (getBaseActivity() instanceof GuideActivity) {
            mToolbar.setNavigationIcon(Utils.tintedDrawable(getActivity(), R.drawable.ic_arrow_back, colors.foreground()));
            mToolbar.setNavigationOnClickListener(v -> getBaseActivity().onBackPressed());
        } else {
            mToolbar.setNavigationIcon(Utils.getNavigationDrawerIcon(getActivity(), colors.foreground(), false));
            mToolbar.setNavigationOnClickListener(v -> ((BaseNavigationDrawerActivity) getBaseActivity()).openLeftMenu());
        }

        mToolbar.inflateMenu(R.menu.menu_search_filter);

        final MenuItem searchItem = mToolbar.getMenu().findItem(R.id.menu_search);
        // Both items are looked up once here and updated on each feature emission below. There,
        // zip pairs the nth feature with the nth list of sessions gathered from all its days, so
        // updateMenuItems always gets a matching pair.
        final MenuItem filterItem = mToolbar.getMenu().findItem(R.id.menu_filter_item);

        // the feature together with all sessions of all its days
        addViewSubscription(Observable.zip(
                scheduleFeatureObservable,
                scheduleFeatureObservable.flatMap(feature -> Observable.from(feature.days).flatMapIterable(day -> day.sessions).toList()),
                Pair::create
        ).subscribe(pair -> updateMenuItems(searchItem, filterItem, pair)));

        // Icons are tinted once, right after inflation; the visibility changes from
        // updateMenuItems come later.
        MenuTint.colorIcons(getActivity(), mToolbar.getMenu(), colors.foreground());
    }

    private void updateMenuItems(MenuItem searchItem, MenuItem filterItem, Pair pair) {
        ScheduleFeature feature = (ScheduleFeature) pair.first;
        List sessions = (List) pair.second;
        // Search shows only when some day has sessions; filter shows only when
        // ScheduleFiltersHelper finds filters for those sessions.
        boolean hasSessions = !sessions.isEmpty();
        boolean hasFilters = ScheduleFiltersHelper.hasFilters(sessions, feature, getActivity());
        searchItem.setVisible(hasSessions);
        searchItem.setOnMenuItemClickListener(item -> {
            getBaseActivity().switchContent(ScheduleFilteredListFragment.create(featureId));
            return true;
        });
        filterItem.setVisible(hasFilters);
        filterItem.setOnMenuItemClickListener(item -> {
            // The filters fragment is built from the sessions and feature captured in this
            // emission. Its result returns through onActivityResult under request code 27.
            ScheduleFiltersFragment filtersFragment = ScheduleFilteredListFragment.createFiltersFragment(sessions, feature, getActivity());
            startActivityForResult(ModalActivity.intent(getBaseActivity(), filtersFragment), 27);
            return true;
        });
    }

    // Used by SchedulePagerMenuClickListener; does the same as the search item lambda in
    // updateMenuItems.
    static boolean onSearchItemClick(SchedulePagerFragment fragment, MenuItem item) {
        fragment.getBaseActivity().switchContent(ScheduleFilteredListFragment.create(fragment.featureId));
        return true;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Other request codes and non-OK results go straight to the superclass. An OK result with
        // code 27 opens the filtered list using the parcelable stored under the key filter.
        if (requestCode == 27 && resultCode == Activity.RESULT_OK) {

            final ScheduleFiltersFragment.ScheduleFilterData filterData = data.getParcelableExtra("filter");
            getBaseActivity().switchContent(ScheduleFilteredListFragment.create(featureId, filterData));

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getTitle(Context context) {
        // The title comes from the fragment argument named title, read through Utils.nullSafe.
        return (String) Utils.nullSafe(() -> getArguments().getString("title"));
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }
}
