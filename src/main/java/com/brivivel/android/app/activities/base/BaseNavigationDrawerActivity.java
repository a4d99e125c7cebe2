package com.brivivel.android.app.activities.base;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment;
import com.brivivel.android.app.utils.Utils;

/**
 * A stage activity with the navigation drawer: the toolbar, the content frame and, at the start
 * edge, the NavigationFragment inside a ScrimInsetsFrameLayout. The toolbar's menu button opens
 * the drawer and shows a badge while there are new notifications.
 */
public abstract class BaseNavigationDrawerActivity extends BaseAppActivity {

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes before the lookups below, which would find nothing without it.
        setContentView(R.layout.activity_navigation_drawer);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationContentDescription(R.string.open_menu);
        toolbar.setNavigationOnClickListener(NavDrawerClickListener.create(this));

        // The drawer's fragment is added once; after a recreation the fragment manager restores
        // it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.navigation_container, new NavigationFragment())
                    .commit();
        }

        // The menu button takes the bar's foreground colour and the notification badge.
        addDestroySubscription(rx.Observable.combineLatest(applicationColors, hasNotifications, Pair::create)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(state -> updateFloatingActionButton(this, state.first, state.second)));
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void openLeftMenu() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeLeftMenu() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only a closed drawer lets back leave the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeLeftMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Locks the drawer closed, or lets it be opened again.
     */
    static void setNavigationLock(BaseNavigationDrawerActivity activity, boolean locked) {
        // LOCKED_CLOSED also closes an open drawer and stops the edge swipe, not only the button.
        activity.drawerLayout.setDrawerLockMode(locked
                ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * The toolbar's menu button: opens the drawer.
     */
    static void onClick(BaseNavigationDrawerActivity activity, View view) {
        activity.openLeftMenu();
    }

    /**
     * Tints the toolbar's menu button with the bar's foreground colour and shows the badge when
     * there is something new.
     *
     * @param colors the bar's (background, foreground) colours
     */
    static void updateFloatingActionButton(BaseNavigationDrawerActivity activity,
                                           Pair<Integer, Integer> colors, Boolean hasNew) {
        // A null hasNew counts as nothing new. combineLatest calls this only after both the
        // colours and the notifications have a value.
        activity.toolbar.setNavigationIcon(Utils.getNavigationDrawerIcon(activity, colors.second,
                hasNew != null && hasNew));
    }
}
