package com.brivivel.android.app.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import rx.Observable;
import rx.schedulers.Schedulers;

import java.io.IOException;

/**
 * Registers the device for push: the push token of this installation goes to the server
 * (registerPushToken) in the activity's stage, and is remembered once the server has it, so it
 * is sent again only when it changes.
 */
public final class GcmUtils {

    static final String PREF_GCM_TOKEN = "gcm_token";

    private GcmUtils() {
    }

    /**
     * Takes the push token off the main thread and hands it to the server.
     */
    @SuppressWarnings("unchecked")
    public static void registerForPush(BaseAppActivity activity) {
        // defer puts off building the observable until subscription, so the work runs on the io
        // scheduler rather than on the caller's thread.
        Observable.defer(GcmContextCall.create(activity.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .subscribe(GcmTokenSaver.create(activity.getAppSharedPreferences(), activity),
                        GcmErrorLogger.getInstance());
    }

    /**
     * The token of this installation for the app's sender; a blocking call, run on subscription.
     */
    static Observable<String> getInstanceId(Context context) {
        try {
            // getToken runs now, when this method is called. An IOException becomes an error event
            // rather than being thrown.
            return Observable.just(InstanceID.getInstance(context)
                    .getToken(context.getString(R.string.gcm_sender_id), GoogleCloudMessaging.INSTANCE_ID_SCOPE));
        } catch (IOException e) {
            return Observable.error(e);
        }
    }

    static void saveGcmToken(SharedPreferences preferences, Activity activity, String token) {
        // A token equal to the stored one is not sent again. Nothing is stored before the first
        // success, so the first token is always sent. token must not be null.
        if (token.equals(preferences.getString(PREF_GCM_TOKEN, null))) {
            return;
        }
        // The cast requires a BaseAppActivity; it supplies the app and event ids of the stage.
        BaseAppActivity stageActivity = (BaseAppActivity) activity;
        new RpcApi(activity.getApplicationContext(), stageActivity.appId, stageActivity.eventId)
                .registerPushToken(token)
                .subscribe(registered -> preferences.edit().putString(PREF_GCM_TOKEN, token).apply(),
                        GcmUtils::logGcmSubscriptionErr_);
    }

    static void logGcmSubscriptionErr_(Throwable error) {
        timber.log.Timber.e(error, "Push registration error");
    }
}
