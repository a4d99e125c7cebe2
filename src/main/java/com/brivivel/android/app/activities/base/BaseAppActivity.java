/*
 * Provides the shared base for activities that run inside one app stage. onCreate reads the stage
 * and event ids from the intent extras, gets the matching AppStageComponent from the application,
 * and hands it to the subclass before the superclass setup runs. Rx subscriptions are grouped by
 * lifetime: one group is cleared on pause, one on destroy, and a serial one for the offline banner
 * on stop. The toolbar title combines the latest app title, pushed from the stage config on
 * resume, with the latest fragment title from setupTitle. Stage colors restyle the toolbar and the
 * recents entry, and fragment switching, back presses and a notification flag that survives
 * recreation are routed here too.
 */
package com.brivivel.android.app.activities.base;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.View;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.model.config.EventConfigDetails;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.receivers.NetworkChangeReceiver;
import com.brivivel.android.app.ui.navigation.ContentSwitcher;
import com.brivivel.android.app.ui.navigation.ContentSwitcherImpl;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.utils.rx.SocialManagerUtils;

import java.util.List;

public abstract class BaseAppActivity extends BaseActivity {

    /**
     * Intent extra keys written by putArgs and read back in onCreate.
     */
    public static final String APP_ID = "mAppStageId";
    public static final String EVENT_ID = "eventId";

    /**
     * Bundle key under which onSaveInstanceState keeps the notification flag for the next
     * onCreate.
     */
    private static final String HAS_NOTIFICATIONS = "hasNotifications";

    /**
     * The injected fields below are assigned by BaseAppActivity_MembersInjector and stay null
     * until it runs; onCreate reads houstonProvider right after setupAppStageComponent, so
     * injection has to be done by then.
     */
    @AppId
    public String appId;

    @EventId
    public String eventId;

    protected HoustonProvider houstonProvider;
    BriefcaseHelper briefcaseHelper;
    AppConfigsProvider appConfigsProvider;
    com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors> appColorsCursor;
    KeenHelper keenHelper;
    SharedPreferences eventSharedPreferences;
    @ForApplication
    SharedPreferences appSharedPreferences;

    public AppMetadataHelper mAppMetadataHelper;

    private AppStageComponent mAppStageComponent;

    /**
     * Holds subscriptions that live from onResume to onPause; it is null before the first onResume
     * and again after each onPause, so addPauseSubscription only works while resumed.
     */
    private rx.subscriptions.CompositeSubscription mPauseSubscription;

    /**
     * Holds subscriptions for the activity's lifetime; created in onCreate and unsubscribed in
     * onDestroy.
     */
    private rx.subscriptions.CompositeSubscription mDestroySubscription;
    /**
     * Wraps the single network-state subscription; recreated on each onStart and unsubscribed in
     * onStop.
     */
    private rx.subscriptions.SerialSubscription noInternetSubscription;

    protected com.androidsocialnetworks.lib.SocialNetworkManager socialNetworkManager;

    public void addPauseSubscription(rx.Subscription subscription) {
        mPauseSubscription.add(subscription);
    }

    /**
     * After onDestroy the group stays unsubscribed but not nulled, and an unsubscribed
     * CompositeSubscription unsubscribes anything added to it at once.
     */
    protected void addDestroySubscription(rx.Subscription subscription) {
        mDestroySubscription.add(subscription);
    }

    /**
     * A urn equal to "s_" plus the stage id names the stage's default event and is stored as null;
     * for example stage "42" with urn "s_42" puts a null event id, while any other urn is kept as
     * is.
     */
    public static void putArgs(Intent out, String appStageId, String eventUrn) {
        boolean defaultEventSelected = ("s_" + appStageId).equals(eventUrn);
        if (defaultEventSelected) {
            eventUrn = null;
        }
        out.putExtra(APP_ID, appStageId);
        out.putExtra(EVENT_ID, eventUrn);
    }

    public BriefcaseHelper getBriefcaseHelper() {
        return briefcaseHelper;
    }

    @Override
    public KeenHelper getKeenHelper() {
        return keenHelper;
    }

    public HoustonProvider getHoustonProvider() {
        return houstonProvider;
    }

    public SharedPreferences getAppSharedPreferences() {
        return appSharedPreferences;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getExtras() must not be null here, so the intent has to carry extras such as those
        // written by putArgs.
        Bundle args = getIntent().getExtras();
        String appId = args.getString(APP_ID);
        String urn = args.getString(EVENT_ID);

        BrivivelApplication app = BrivivelApplication.getApp(this);
        // Obtains the component for this stage and event from the application; the urn is null for
        // the default event.
        mAppStageComponent = app.getOrCreateAppStageComponent(appId, urn);

        // The subclass hook runs before super.onCreate and before houstonProvider is read below,
        // so any injection must happen inside it.
        setupAppStageComponent(mAppStageComponent);

        // If a destroy group is already set it is cleared first, so the fresh group fully replaces
        // it.
        if (mDestroySubscription != null) {
            mDestroySubscription.unsubscribe();
        }
        mDestroySubscription = new rx.subscriptions.CompositeSubscription();
        // Kept for subclasses; the same source is also subscribed in onResume to restyle the
        // toolbar.
        applicationColors = houstonProvider.getApplicationColors();

        // Replays the flag saved by onSaveInstanceState into the notifications subject, so
        // hasNotifications subscribers see it after recreation.
        if (savedInstanceState != null) {
            boolean hasNotifications = savedInstanceState.getBoolean(HAS_NOTIFICATIONS);
            mHasNotificationsSub.onNext(hasNotifications);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDestroySubscription != null) {
            mDestroySubscription.unsubscribe();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the last value set through setHasNewNotifications.
        outState.putBoolean(HAS_NOTIFICATIONS, hasNewNotifications);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // getToolbar returns null in this class, so the title wiring and color styling only run in
        // subclasses that override it.
        Toolbar toolbar = getToolbar();

        // Both title subjects start at null, so the first combined value is null and the filter
        // drops it. startWith sits after the filter, so the application name shows first, and
        // distinctUntilChanged skips setTitle when the text repeats.
        if (toolbar != null) {
            // the fragment title, when set, takes precedence over the app title
            rx.Observable.combineLatest(mAppTitles,
                    mFragmentTitles,
                    (String appTitle, String fragmentTitle) -> fragmentTitle == null ? appTitle : fragmentTitle)
                    .filter(RxUtils.notNull)
                    .startWith(mAppMetadataHelper.getApplicationName())
                    .distinctUntilChanged()
                    .subscribe(toolbar::setTitle);
        }

        // Hides the studio tool container in layouts that have one; the call is wrapped in
        // Utils.nullSafe for layouts where findViewById returns null.
        Utils.nullSafe(() -> findViewById(R.id.studio_tool_container).setVisibility(View.GONE));

        // After recreation no switch call sets the fragment title, so it is read from the fragment
        // restored into the content frame; the cast requires that fragment to be a BaseFragment.
        if (savedInstanceState != null) {
            setupTitle((BaseFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The banner is optional; without it only an empty serial subscription is created, which
        // onStop can still unsubscribe.
        View noInternetConnection = findViewById(R.id.no_internet_connection);
        noInternetSubscription = new rx.subscriptions.SerialSubscription();
        if (noInternetConnection != null) {
            // Updates are moved to the main thread because the callback changes view visibility.
            rx.Subscription subscription = NetworkChangeReceiver.networkStateUpdates(this)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((Boolean isOnline) -> {
                        timber.log.Timber.d("isOnline = %b, class = %s", isOnline, getClass().getSimpleName());
                        noInternetConnection.setVisibility(isOnline ? View.GONE : View.VISIBLE);
                    });
            noInternetSubscription.set(subscription);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        noInternetSubscription.unsubscribe();
    }


    public void inject(AppStageInjectable injectable) {
        // Injects any AppStageInjectable from this activity's component, which is only set once
        // onCreate has run.
        injectable.injectMembers(getAppStageComponent());
    }

    public AppStageComponent getAppStageComponent() {
        return mAppStageComponent;
    }

    /**
     * Called after {@link AppStageComponent} have been created.
     */

    protected abstract void setupAppStageComponent(AppStageComponent comp);

    /**
     * Reads the current colors state from the cursor synchronously.
     */
    public AppearanceSettings.Colors getAppColors() {
        return appColorsCursor.getState();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onPause nulls the group, so normally nothing is left here; any leftover group is cleared
        // before a new one is made.
        if (mPauseSubscription != null) {
            mPauseSubscription.unsubscribe();
        }
        mPauseSubscription = new rx.subscriptions.CompositeSubscription();


        // On each resume a title is pushed from the stage config. Application stages use the
        // metadata application name; other stages cast the details to EventConfigDetails and use
        // the card name. A null name becomes an empty string, which passes the notNull filter in
        // onPostCreate.
        mPauseSubscription.add(
                houstonProvider.getApplicationConfig()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .map((AppStageConfig config) -> config.data)
                        .subscribe((ConfigDetails details) -> {
                            String applicationName;
                            if (details.getType() == ConfigDetails.AppStageType.application) {
                                applicationName = mAppMetadataHelper.getApplicationName();
                            } else {
                                applicationName = ((EventConfigDetails) details).card.name();
                            }
                            mAppTitles.onNext(applicationName == null ? "" : applicationName);
                        }));

        // Colors restyle the toolbar only while resumed; this subscription ends with the pause
        // group.
        mPauseSubscription.add(
                houstonProvider.getApplicationColors()
                        .subscribe(this::applyColors));

    }

    /**
     * colors.first sets the toolbar background and the recents entry; colors.second sets the menu
     * icons and the title and subtitle text.
     */
    protected void applyColors(Pair<Integer, Integer> colors) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            int primaryColor = colors.first;
            int primaryColorDark = colors.second;

            Drawable background = toolbar.getBackground();

            // ColorDrawable.setColor also replaces the alpha, so the old alpha is read first and
            // restored, keeping a translucent toolbar translucent; other backgrounds are replaced
            // by a plain color.
            if (background instanceof ColorDrawable) {
                ColorDrawable backgroundColor = (ColorDrawable) background;
                int alpha = backgroundColor.getAlpha();
                backgroundColor.setColor(primaryColor);
                backgroundColor.setAlpha(alpha);
            } else {
                toolbar.setBackgroundColor(primaryColor);
            }

            //change menu items color
            MenuTint.colorIcons(this, toolbar.getMenu(), primaryColorDark);
            toolbar.setTitleTextColor(primaryColorDark);
            toolbar.setSubtitleTextColor(primaryColorDark);
        }
        //change color of overview screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String applicationName = mAppMetadataHelper.getApplicationName();

            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(applicationName, null, colors.first);
            setTaskDescription(taskDescription);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nulling the group marks the paused state; onResume creates a new one.
        if (mPauseSubscription != null) {
            mPauseSubscription.unsubscribe();
            mPauseSubscription = null;
        }
    }

    // region Titles

    rx.subjects.BehaviorSubject<String> mAppTitles = rx.subjects.BehaviorSubject.create((String) null);
    /**
     * Latest fragment title; null means fall back to the app title.
     */
    private rx.subjects.BehaviorSubject<String> mFragmentTitles = rx.subjects.BehaviorSubject.create((String) null);

    /**
     * A null fragment or a null title clears the fragment title, so the toolbar returns to the app
     * title.
     */
    public void setupTitle(BaseFragment fragment) {
        String fragmentName = fragment != null ? fragment.getTitle(this) : null;
        mFragmentTitles.onNext(fragmentName);
    }

    @Deprecated
    public Toolbar getToolbar() {
        return null;
    }

    // region ContentSwitcher

    public void switchContent(BaseFragment fragment) {
        switchContent(fragment, false);
    }

    public void switchContent(BaseFragment fragment, boolean addToBackStack) {
        switchContentFragment(fragment, addToBackStack);
    }

    /**
     * Hands the fragment to the content switcher as the fragment content type, with the back stack
     * flag carried in the params.
     */
    protected void switchContentFragment(BaseFragment fragment, boolean addToBackStack) {
        contentSwitcher().switchContent(
                ContentTypes.FRAGMENT,
                BaseFragmentParams.create(fragment, addToBackStack)
        );
    }

    /**
     * A switcher is obtained from the activity on each call rather than stored.
     */
    public ContentSwitcher contentSwitcher() {
        return ContentSwitcherImpl.fromActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Both checks must pass: fragments get the first say, then the subclass hook
        // allowsBackPress.
        if (fragmentsAllowBackPress() && allowsBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Asks each top-level fragment, then each of its child fragments, in list order, whether it
     * consumed the back press by returning true from BaseFragment.onBackPressed. The first one
     * that consumes it stops both loops and makes the result false. Only one level of children is
     * checked, and fragments that are not BaseFragment are skipped but their children are still
     * asked.
     */
    public boolean fragmentsAllowBackPress() {
        boolean fragmentsAllowBackPress = true;
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (int i = 0; i < fragmentList.size() && fragmentsAllowBackPress; i++) {
                Fragment fragment = fragmentList.get(i);
                if (fragment != null) {
                    if (fragment instanceof BaseFragment) {
                        fragmentsAllowBackPress = !((BaseFragment) fragment).onBackPressed();
                    }
                    List<Fragment> fragmentListInsideOfView = fragment.getChildFragmentManager().getFragments();
                    if (fragmentListInsideOfView != null) {
                        for (int j = 0; j < fragmentListInsideOfView.size() && fragmentsAllowBackPress; j++) {
                            if (fragmentListInsideOfView.get(j) instanceof BaseFragment) {
                                fragmentsAllowBackPress = !((BaseFragment) fragmentListInsideOfView.get(j)).onBackPressed();
                            }
                        }
                    }
                }
            }
        }
        return fragmentsAllowBackPress;
    }

    /**
     * Subclass hook; the default lets through every back press the fragments did not consume.
     */
    protected boolean allowsBackPress() {
        return true;
    }
    // endregion

    // region Notifications

    private rx.subjects.BehaviorSubject<Boolean> mHasNotificationsSub = rx.subjects.BehaviorSubject.create(false);
    /**
     * Read-only view of the notification subject; it starts at false and replays the latest value
     * to new subscribers.
     */
    protected rx.Observable<Boolean> hasNotifications = mHasNotificationsSub.asObservable();
    protected boolean hasNewNotifications = false;

    /**
     * Set in onCreate from houstonProvider.
     */
    protected rx.Observable<Pair<Integer, Integer>> applicationColors;

    /**
     * Pushes the value to subscribers and also keeps it in the field that onSaveInstanceState
     * writes.
     */
    public void setHasNewNotifications(boolean hasNewNotifications) {
        mHasNotificationsSub.onNext(hasNewNotifications);
        this.hasNewNotifications = hasNewNotifications;
    }

    // endregion

    public void switchInnerFragment(BaseFragment fragment) {
        // Replaces the content frame and adds the change to the back stack, named as a log-in's
        // next screen, so back returns to the previous fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(BaseLoginFragment.NEXT_SCREEN)
                .commit();
    }

    /**
     * Same as the single-argument form, plus enter, exit, pop-enter and pop-exit animation
     * resources applied to the transaction.
     */
    public void switchInnerFragment(BaseFragment fragment,
                                    int enter,
                                    int exit,
                                    int popEnter,
                                    int popExit) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit)
                .replace(R.id.content_frame, fragment)
                .addToBackStack(BaseLoginFragment.NEXT_SCREEN)
                .commit();
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public com.androidsocialnetworks.lib.SocialNetworkManager getSocialNetworkManager() {
        if (socialNetworkManager == null) {
            socialNetworkManager = SocialManagerUtils.initializeSocialManager(this);
        }
        return socialNetworkManager;
    }

}
