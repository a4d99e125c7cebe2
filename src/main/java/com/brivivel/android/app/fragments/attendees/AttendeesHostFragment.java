/*
 * Hosts the attendee screen: a toolbar whose title switches between the people list and the
 * leaderboard, a sliding panel that offers that choice, and a content frame holding whichever
 * child fragment is showing. AttendeeHostPresenter drives it; onViewCreated primes the presenter
 * before onStart attaches it, and the presenter then calls setColors, setLeaderboardSwitchEnabled,
 * setTitle and showPeople or showLeaderboard. Title and panel-header taps go back to the
 * presenter, while the navigation, favorites and search buttons navigate directly. A second
 * presenter only redraws the navigation icon for new notifications or messages.
 */
package com.brivivel.android.app.fragments.attendees;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilteredListFragmentBuilder;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.github.clans.fab.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class AttendeesHostFragment extends BaseAppFragment implements AttendeeHostPresenter.View,
        AppStageInjectable {

    @BindView(R.id.attendee_content)
    FrameLayout frameLayout;
    @BindView(R.id.title_layout)
    ViewGroup titleLayout;
    @BindView(R.id.info)
    View leaderboardInfo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_text_view)
    TextView titleView;
    @BindView(R.id.title_arrow)
    ImageView titleArrow;
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.people_header)
    CheckedTextView peopleView;
    @BindView(R.id.leaderboard_header)
    CheckedTextView leaderboardView;
    @BindView(R.id.sort_by)
    View sortByView;

    AttendeeHostPresenter hostPresenter;
    NotificationsPresenter notificationsPresenter;
    AttendeesProvider attendeesProvider;

    /**
     * Saved by setColors; the notification callback in onStart reads its foreground color.
     */
    private AppearanceSettings.Colors colors;

    @Override
    public void onStart() {
        super.onStart();
        hostPresenter.attachView(this);
        // colors must already be set by setColors when hasNewNotificationsOrMessages runs, since
        // it calls colors.foreground() without a null check.
        notificationsPresenter.attachView(new NotificationsPresenter.SimpleView() {
            @Override
            public void hasNewNotificationsOrMessages(boolean has) {
                final Drawable icon = Utils.getNavigationDrawerIcon(getActivity(),
                        colors.foreground(), has);
                toolbar.setNavigationIcon(icon);
            }
        });
    }

    @Override
    public void onStop() {
        // Both presenters are detached before super.onStop so neither calls into a stopped view.
        hostPresenter.detachView();
        notificationsPresenter.detachView();
        super.onStop();
    }

    @Override
    public void onViewCreated(final View v, final Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        int color = getResources().getColor(R.color.dark_blue_sky);
        Utils.setFabColor(mFab, color);

        // The cast requires the host activity to be a BaseNavigationDrawerActivity.
        toolbar.setNavigationOnClickListener(view -> ((BaseNavigationDrawerActivity) getBaseActivity()).openLeftMenu());
        setupTitleClickListener();
        // Runs before onStart attaches the presenter, so the next bind re-shows the remembered tab
        // in this new view.
        hostPresenter.onViewCreated();
    }

    static void onFirstClick(AttendeesHostFragment fragment, View view) {
        ((BaseNavigationDrawerActivity) fragment.getBaseActivity()).openLeftMenu();
    }

    /**
     * Installed here and again by setLeaderboardSwitchEnabled(true), and removed when switching is
     * disabled, so title taps then do nothing.
     */
    private void setupTitleClickListener() {
        // an expanded panel is collapsed first instead of opening the switch dialog
        titleLayout.setOnClickListener(view -> {
            if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                hostPresenter.onTitleClicked();
            }
        });
    }

    static void onSecondClick(AttendeesHostFragment fragment, View view) {
        if (fragment.slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            fragment.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            fragment.hostPresenter.onTitleClicked();
        }
    }

    @OnClick(R.id.fab)
    void onFavoritesClick() {
        getBaseActivity().switchContent(FavoritesNotesPagerFragment
                .newInstance(getBaseActivity(), "attendee"));
    }

    @OnClick(R.id.search)
    void onSearchClick() {
        // Filters are read from the provider at tap time, so the filtered list opens with the
        // current set.
        final AttendeeAvailableFilters availableFilters = attendeesProvider.availableFilters();
        getBaseActivity().switchContent(new AttendeeFilteredListFragmentBuilder(availableFilters).build());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attendees_host;
    }

    @Override
    public boolean hideSystemToolbar() {
        // The fragment supplies its own bound toolbar, whose navigation button opens the left
        // menu.
        return true;
    }

    @Override
    public void injectMembers(final AppStageComponent component) {
        component.inject(this);
    }

    /* AttendeeHostPresenter.View*/
    @Override
    public String getDefaultScreenName() {
        return getString(R.string.people);
    }

    @Override
    public void setTitle(final String title) {
        titleView.setText(title);
    }

    @Override
    public void showLeaderboard() {
        // Each call creates a new child and replaces the content frame; the info button is tied to
        // that instance, and the sort control is hidden with its listener cleared. The transaction
        // commits asynchronously, so the child may not be added when this returns.
        LeaderboardFragment fragment = new LeaderboardFragment();
        leaderboardInfo.setOnClickListener(view -> fragment.onInfoClicked());
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.attendee_content, fragment)
                .commit();
        leaderboardInfo.setVisibility(View.VISIBLE);
        sortByView.setVisibility(View.GONE);
        sortByView.setOnClickListener(null);
    }

    @Override
    public void showPeople() {
        // Mirrors showLeaderboard: the sort control is wired to the new list instance and the info
        // button is hidden with its listener cleared.
        AttendeeFragment fragment = new AttendeeFragment();
        sortByView.setOnClickListener(view -> fragment.sortButtonClicked());
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.attendee_content, fragment)
                .commit();
        leaderboardInfo.setVisibility(View.GONE);
        sortByView.setVisibility(View.VISIBLE);
        leaderboardInfo.setOnClickListener(null);
    }

    @Override
    public String getLeaderboardTitle() {
        return getString(R.string.leaderboard);
    }

    @Override
    public void setColors(AppearanceSettings.Colors colors) {
        this.colors = colors;

        toolbar.setBackgroundColor(colors.background());

        titleView.setTextColor(colors.foreground());

        // The drawable is wrapped so it can be tinted through the support library, then set back
        // on the arrow so the tint shows.
        Drawable wrapDrawable = DrawableCompat.wrap(titleArrow.getDrawable());
        DrawableCompat.setTint(wrapDrawable, colors.foreground());
        titleArrow.setImageDrawable(wrapDrawable);
    }

    @Override
    public void showPeopleOrLeaderboardDialog(String peopleTitle, String leaderboardTitle, int selectedIndex) {
        peopleView.setText(peopleTitle);
        leaderboardView.setText(leaderboardTitle);

        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

        // Index 0 checks people and unchecks the leaderboard; 1 does the reverse. The presenter
        // passes only 0 or 1.
        Checkable checkedView = selectedIndex == 0 ? peopleView : leaderboardView;
        Checkable uncheckedView = selectedIndex == 1 ? peopleView : leaderboardView;

        checkedView.setChecked(true);
        uncheckedView.setChecked(false);
    }

    @Override
    public void setLeaderboardSwitchEnabled(final boolean enabled) {
        // The arrow and the title listener are toggled together, so a hidden arrow also means an
        // inert title.
        titleArrow.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled) {
            setupTitleClickListener();
        } else {
            titleLayout.setOnClickListener(null);
        }
    }

    /**
     * Tapping outside the panel headers collapses the panel without switching.
     */
    @OnClick(R.id.sliding_space)
    void onSpaceClicked() {
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @OnClick(R.id.people_header)
    void onPeopleClicked() {
        // When people already shows the presenter's guard makes this a no-op, but the panel still
        // collapses.
        hostPresenter.swithToPeople();
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @OnClick(R.id.leaderboard_header)
    void onLeaderboardClicked() {
        // Likewise a no-op when the leaderboard already shows; the panel collapses either way.
        hostPresenter.switchToLeaderboard();
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
