package com.brivivel.android.app.fragments.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.EventsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Base of the screens that log the user out. After a confirmation the logout runs; then the
 * profile and the events are loaded again for the guest, the stages of the events drop what
 * they kept for the user, and the app starts over on the hub.
 */
public abstract class BaseLogoutFragment extends BaseAppFragment implements AppStageInjectable {

    protected ProfileReactiveDataset profileDataset;
    protected SocialProvider userProfileProvider;
    /**
     * Package-private: set by BaseLogoutFragment_MembersInjector in this package.
     */
    EventsReactiveDataset eventsDataset;

    private ProgressDialog progressDialog;

    /**
     * Asks for a confirmation, then logs out with the observable.
     */
    protected void handleLogout(Observable<?> logout) {
        // Cancel has no listener: the dialog just closes and no logout starts.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.are_you_sure_you_want_to_log_out)
                .setPositiveButton(R.string.log_out, LogoutDialogClickListener.create(this, logout))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    static void onLogoutConfirmed(BaseLogoutFragment fragment, Observable logout, DialogInterface dialog, int which) {
        // The confirmation closes before the progress dialog opens.
        dialog.dismiss();
        fragment.logout(logout);
    }

    @SuppressWarnings("unchecked")
    final void logout(Observable<?> logout) {
        // Indeterminate and not cancelable: back cannot dismiss it while the logout runs.
        progressDialog = ProgressDialog.show(getActivity(), getString(R.string.logging_out),
                getString(R.string.this_can_take_feq_seconds), true, false);
        // Ends only with the fragment. The ids reach the doOnNext consumer before the switch to
        // the main thread, and the final consumer on it.
        unsubscribeOnDestroy(logout
                .flatMap((rx.functions.Func1<Object, Observable<List<String>>>) LogoutResultMapper.create(this))
                .doOnNext(LogoutSecondaryListConsumer.create(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LogoutItemsConsumer.create(this), LogoutErrorConsumer.create(this)));
    }

    /**
     * Once logged out: the guest's profile and events are loaded; emits the ids of the events.
     * A failure to load them does not stop the logout.
     */
    @SuppressWarnings("unchecked")
    static Object reloadForGuest(BaseLogoutFragment fragment, Object result) {
        // A failed profile load is ignored. Events with null items give an empty list, and an
        // events error is turned into a list by LogoutErrorMapper, so the logout still reaches its
        // end.
        return fragment.profileDataset.update().toCompletable()
                .onErrorComplete()
                .andThen(fragment.eventsDataset.update()
                        .first()
                        .flatMap(response -> Observable.from(Utils.emptyIfNull(response.items))
                                .map((rx.functions.Func1<Event, String>) LogoutEventMapper.getInstance())
                                .toList())
                        .onErrorReturn((rx.functions.Func1<Throwable, List<String>>) LogoutErrorMapper.getInstance()));
    }

    static Object eventIdOf(Event event) {
        return event.id();
    }

    static Object noEventIds(Throwable error) {
        timber.log.Timber.e(error, "Can not load the events after logout");
        // No ids, so no event stage is released.
        return Collections.<String>emptyList();
    }

    /**
     * Done: the app starts over on the hub, as a guest.
     */
    static void onLoggedOut(BaseLogoutFragment fragment, List eventIds) {
        // The progress closes before the new task starts.
        fragment.dismissProgress();
        BaseAppActivity activity = fragment.getBaseActivity();
        Intent intent = new Intent(activity, MainActivity.class);
        BaseAppActivity.putArgs(intent, activity.appId, null);
        // The whole task is cleared and MainActivity becomes its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * The stages of the events forget the user: they are made anew when next opened.
     */
    static void releaseEventStages(BaseLogoutFragment fragment, List eventIds) {
        BaseBrivivelApplication app = BaseBrivivelApplication.getApp(fragment.getActivity());
        for (Object eventId : eventIds) {
            // Every event is released under the same appId of the current activity.
            app.releaseAppStageComponent(fragment.getBaseActivity().appId, (String) eventId);
        }
    }

    static void onLogoutError(BaseLogoutFragment fragment, Throwable error) {
        fragment.dismissProgress();
        Utils.userError(fragment.getBaseActivity(), error, fragment.getString(R.string.unknown_error),
                "Logout error");
    }

    private void dismissProgress() {
        // Dismissed only while showing; cleared in any case, so a second call does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
