package com.brivivel.android.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.HomeFeature;
import com.brivivel.android.app.model.features.fake.TimeLineFeature;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.ui.navigation.NavigationParams;

/**
 * The launcher and the screen of every stage: the drawer and the stage's screens. Launched from
 * the home screen it shows this build's app stage (R.string.app_stage_id); opening an event starts
 * another MainActivity for that event's stage. It starts on the stage's first drawer feature:
 * home for a hub, the timeline for an event.
 */
public class MainActivity extends BaseNavigationDrawerActivity {

    /** The action of "Back to events": leave the event for the hub. */
    public static final String ACTION_CLEAR = "clear";

    /** The action of a finished log-in over this screen: back to the screen that asked for it. */
    public static final String ACTION_LOGGED_IN = "logged_in";

    private static final String PREF_INSTALL_REPORTED = "keen_install_reported";

    AppSettingsProvider appSettingsProvider;
    com.yheriatovych.reductor.Cursor<AccessSettings.State> accessCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launcher intent names no stage; BaseAppActivity needs one before super.onCreate.
        if (getIntent().getExtras() == null || !getIntent().hasExtra(APP_ID)) {
            // The launcher stage is this build's app stage with no event.
            putArgs(getIntent(), getString(R.string.app_stage_id), null);
        }
        super.onCreate(savedInstanceState);

        // Only on a fresh start: a recreated activity keeps its fragments and must not count
        // another session.
        if (savedInstanceState == null) {
            openDefaultFeature();
            // Only the first activity of its task reports a start, so screens started over another
            // in that task do not.
            if (isTaskRoot()) {
                reportStart();
            }
        }
    }

    @Override
    protected void setupAppStageComponent(AppStageComponent comp) {
        comp.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the app is locked the access code is asked for, again each time this screen
        // comes back without it.
        addPauseSubscription(com.yheriatovych.reductor.rx.RxStore.asObservable(accessCursor)
                .map(state -> state.viewState().checkAccess())
                .distinctUntilChanged()
                .filter(checkAccess -> checkAccess)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(checkAccess -> startActivity(AccessCodeActivity.intent(this))));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (ACTION_CLEAR.equals(intent.getAction())) {
            if (eventId == null) {
                // already the stage's own screen
                closeLeftMenu();
            } else {
                // the event's screens give way to a new task with the hub
                Intent hub = new Intent(this, MainActivity.class);
                putArgs(hub, appId, null);
                // CLEAR_TASK takes effect only together with NEW_TASK. Both drop every activity of
                // the task, this event screen included, before the hub shows.
                hub.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(hub);
            }
        } else if (ACTION_LOGGED_IN.equals(intent.getAction())) {
            closeLogin();
        }
    }

    /**
     * Takes the log-in screens away: back to the screen that asked for the log-in, or to the
     * default screen when the log-in took its place.
     */
    public void closeLogin() {
        FragmentManager fm = getSupportFragmentManager();
        if (!(fm.findFragmentById(R.id.content_frame) instanceof BaseLoginFragment)) {
            return;
        }
        // all the log-in screens go in one pop, so none of them is made again on the way
        int top = fm.getBackStackEntryCount() - 1;
        // With entries [X, FIRST, NEXT, NEXT] the loop stops at 1 on FIRST, and the pop from 1
        // leaves [X]. With [X, NEXT] it stops at 0 on X, moves up to 1 and leaves [X]. An empty
        // stack gives first 0 > top, so nothing is popped.
        int first = top;
        while (first >= 0 && BaseLoginFragment.NEXT_SCREEN.equals(fm.getBackStackEntryAt(first).getName())) {
            first--;
        }
        if (first < 0 || !BaseLoginFragment.FIRST_SCREEN.equals(fm.getBackStackEntryAt(first).getName())) {
            // the first screen is not on the back stack
            first++;
        }
        if (first <= top) {
            // The pop is immediate, so the check below sees the stack after it.
            fm.popBackStackImmediate(fm.getBackStackEntryAt(first).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // The log-in replaced the content instead of going over it, so nothing is left under it to
        // show.
        if (fm.findFragmentById(R.id.content_frame) instanceof BaseLoginFragment) {
            openDefaultFeature();
        }
    }

    /**
     * The first of the drawer's basic features: the timeline inside an event (or a single-event
     * app), home in a hub.
     */
    private void openDefaultFeature() {
        // A single-event app is treated like an event.
        Feature feature = eventId != null || mAppMetadataHelper.isSingle()
                ? new TimeLineFeature(appSettingsProvider.getHubSettings(), this)
                : new HomeFeature(this);
        NavigationParams navigationParams = NavigationParams.fromFeature(this, feature);
        contentSwitcher().switchContent(navigationParams.contentType(), navigationParams.contentParams());
    }

    /**
     * A new launch is a session; the very first one is also the install.
     */
    private void reportStart() {
        SharedPreferences preferences = getAppSharedPreferences();
        // The flag is written after the report. It lives in the app preferences, so the install is
        // reported once until the app data is cleared.
        if (!preferences.getBoolean(PREF_INSTALL_REPORTED, false)) {
            getKeenHelper().reportInstall();
            preferences.edit().putBoolean(PREF_INSTALL_REPORTED, true).apply();
        }
        getKeenHelper().reportSession();
    }
}
