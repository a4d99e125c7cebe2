package com.brivivel.android.app.fragments.base;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.hannesdorfmann.fragmentargs.annotation.Arg;

import rx.Completable;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Base of the screens that log the user in (login, sign-up, email verification). A login
 * observable emits whether the account was just registered; once it does, the user's profile,
 * attendee and events are loaded again and the user goes back to the app (to the event the
 * login was asked for, if any, or to the screen that asked for it), a new account whose profile
 * is not complete first to completing it. A server that
 * wants an access code first gets the access-code field shown; other errors go to the
 * subclass, or to the user.
 */
public abstract class BaseLoginFragment extends BaseAppFragment implements AppStageInjectable {

    /** The back-stack name of a log-in's first screen, put over another screen. */
    public static final String FIRST_SCREEN = "login";

    /** The back-stack name of each next screen of a log-in. */
    public static final String NEXT_SCREEN = "login_step";

    /**
     * The back-stack name of a screen put over the shown one: a log-in's first or next screen, or
     * null for any other screen.
     */
    public static String backStackName(Fragment screen, Fragment shown) {
        // Example: a login screen over a feed gives "login", over another login screen
        // "login_step"; any non-login screen gives null.
        if (!(screen instanceof BaseLoginFragment)) {
            return null;
        }
        return shown instanceof BaseLoginFragment ? NEXT_SCREEN : FIRST_SCREEN;
    }

    protected SocialProvider socialProvider;
    protected AppSettingsProvider appPreferences;
    /**
     * Package-private: set by BaseLoginFragment_MembersInjector in this package.
     */
    com.yheriatovych.reductor.Cursor<AccessSettings.State> accessCursor;
    EventsReactiveDataset eventsReactiveDataset;
    ProfileReactiveDataset mProfileReactiveDataset;
    MyAttendeeDataset mMyAttendeeDataset;
    protected AppMetadataHelper mAppMetadataHelper;
    @AppId
    protected String appId;

    /**
     * The event the user logs in to join, or null.
     */
    @Arg(required = false)
    public String nextEventId;

    protected abstract void showProgress();

    protected abstract void showContent();

    /**
     * Shows or hides the access-code field; it is shown when the server asks for a code.
     */
    protected abstract void showAccessCodeField(boolean show);

    /**
     * An RPC error of a login; true when the subclass has handled it.
     */
    protected boolean handleRpcError(JsonRpcException e) {
        // onLoginError asks this first; handleSignupError only gets the error when this returns
        // false.
        return false;
    }

    /**
     * An RPC error of a sign-up; true when the subclass has handled it.
     */
    protected boolean handleSignupError(JsonRpcException e) {
        return false;
    }

    /**
     * Shows the progress and logs in with the observable.
     */
    protected void handleLogin(Observable<Boolean> login) {
        // Every emission or error of the login calls showContent(), which ends this progress.
        showProgress();
        subscribeToLogin(login);
    }

    /**
     * Logs in with the observable, which emits whether the account was just registered; the
     * profile is then to be completed if it is not complete.
     */
    @SuppressWarnings("unchecked")
    protected void subscribeToLogin(Observable<Boolean> login) {
        // Ends only with the fragment, so a login goes on across pause and a destroyed view. The
        // value reaching onLoggedIn is true only for a new account whose profile is loaded and
        // incomplete: registered true with a complete profile gives false. If the profile updates
        // complete empty, first() errors and onLoginError runs. The result is delivered on the
        // main thread because onLoggedIn touches views.
        unsubscribeOnDestroy(login
                .flatMap((rx.functions.Func1<Boolean, Observable<Boolean>>) LoginResultMapper.create(this))
                .flatMap(registered -> mProfileReactiveDataset.getUpdates().first()
                        .map(profile -> registered && profile != null && !profile.isComplete()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoggedIn, this::onLoginError));
    }

    /**
     * Goes to the next screen of the login (the verification) on top of this one.
     */
    protected void switchToFragment(BaseAppFragment fragment) {
        getBaseActivity().switchContent(fragment, true);
    }

    /**
     * Shows the next screen of the login in place of this one, back returning here.
     */
    protected void showInnerFragment(BaseAppFragment fragment) {
        getBaseActivity().switchInnerFragment(fragment);
    }

    /**
     * The login's result: the user's data are loaded again for the new session. A failure to
     * load them is only logged, unless the server wants an access code.
     */
    static Object reloadUserData(BaseLoginFragment fragment, Object registered) {
        // each load's error is taken on its own, so the others still finish before the login goes on
        return Completable.merge(
                keepLoggingIn(fragment.mProfileReactiveDataset.update().toCompletable()),
                keepLoggingIn(fragment.mMyAttendeeDataset.update().toCompletable()),
                keepLoggingIn(fragment.eventsReactiveDataset.update().toCompletable()))
                .andThen(Observable.just((Boolean) registered));
    }

    @SuppressWarnings("unchecked")
    private static Completable keepLoggingIn(Completable load) {
        // Errors that LoginErrorPredicate accepts turn into completion; any other error ends the
        // merge and reaches onLoginError.
        return load.doOnError(LoginErrorHandler.getInstance()).onErrorComplete(LoginErrorPredicate.getInstance());
    }

    static void logUserDataError(Throwable error) {
        timber.log.Timber.e(error, "Can not load the user's data after login");
    }

    /**
     * Whether the login goes on despite the error: only the server's demand for an access code
     * stops it.
     */
    static Boolean keepsLoggingIn(Throwable error) {
        // Example: a SecurityApiException gives false and stops the login; any other error gives
        // true.
        return !(error instanceof SecurityApiException);
    }

    /**
     * registered here is the mapped value: a new account with an incomplete profile.
     */
    final void onLoggedIn(Boolean registered) {
        showContent();
        // Even after a successful login, an access check still wanted keeps the user here with the
        // access-code field shown.
        if (accessCursor.getState().viewState().checkAccess()) {
            showAccessCodeField(true);
            return;
        }
        BaseAppActivity activity = getBaseActivity();
        if (activity instanceof MainActivity) {
            // the login was shown in place: back to the event it was asked for, or to the screen
            // that asked for it
            if (nextEventId != null) {
                contentSwitcher().switchContent(ContentTypes.EVENT_CARD,
                        EventCardParams.forSimpleEvent(nextEventId));
            } else {
                ((MainActivity) activity).closeLogin();
            }
        } else {
            // the login screens were opened over the app: they all close, and so do those below
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setAction(MainActivity.ACTION_LOGGED_IN);
            // An existing MainActivity in the task gets the intent in place and the activities
            // above it are finished, instead of a second MainActivity being made.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            activity.finish();
        }
        // Runs after closeLogin() or finish(); the activity is still used only to start the
        // profile completion.
        if (registered) {
            activity.startActivity(ModalActivity.intent(activity,
                    FlowUtils.resolveLoginAction(FlowUtils.LoginAction.COMPLETE_PROFILE)));
        }
    }

    final void onLoginError(Throwable error) {
        showContent();
        // The access-code demand comes first, then the subclass's handlers; only an unhandled
        // error reaches the user.
        if (error instanceof SecurityApiException) {
            showAccessCodeField(true);
        } else if (!(error instanceof JsonRpcException)
                || !(handleRpcError((JsonRpcException) error) || handleSignupError((JsonRpcException) error))) {
            Utils.userError(getBaseActivity(), error, getString(R.string.unknown_error), "Login error");
        }
    }

    /**
     * The help icon of the access-code field: what the code is, and who to ask for one.
     */
    void onNeedHelpClick() {
        // Read when the dialog is built; the support button uses these settings even if they
        // change while it is shown.
        HubSettings settings = appPreferences.getHubSettings();
        new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .title(R.string.event_id)
                .content(R.string.an_event_id_is_assigned_to_registered_attendees)
                .positiveText(R.string.contact_support)
                .negativeText(R.string.close)
                .onPositive((dialog, which) -> IntentUtils.sendEmailToSupport(getContext(),
                        settings.accessCodeHelpMsg, settings.accessCodeHelpEmail))
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }
}
