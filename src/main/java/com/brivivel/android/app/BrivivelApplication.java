package com.brivivel.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.gcm.GcmUtils;
import com.brivivel.android.app.keen.BaseKeenHelper;

import io.keen.client.java.KeenClient;

/**
 * The application of the event-guide app. At start it sets up the analytics of the app's scope,
 * sending to the server's /keen/ (and following a changed server_url setting), and registers the
 * device for push with the first stage screen that opens.
 */
public class BrivivelApplication extends BaseBrivivelApplication {

    static final String PREF_SERVER_URL = "server_url";

    /**
     * Kept in a field because SharedPreferences holds its listeners weakly. A lambda passed
     * straight in could be collected and stop being called.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener serverUrlListener = (preferences, key) -> {
        if (PREF_SERVER_URL.equals(key)) {
            applyKeenUrl();
        }
    };

    /**
     * Push is registered once per process, for the first stage activity. Lifecycle callbacks
     * arrive on the main thread.
     */
    private boolean pushRegistered;

    public static BrivivelApplication getApp(Context context) {
        return (BrivivelApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Keen is set up before applyKeenUrl, which does nothing while the client is
        // uninitialized.
        BaseKeenHelper.initializeKeen(this, BaseKeenHelper.SCOPE_APP);
        applyKeenUrl();
        getAppPreferences().registerOnSharedPreferenceChangeListener(serverUrlListener);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!pushRegistered && activity instanceof BaseAppActivity) {
                    pushRegistered = true;
                    GcmUtils.registerForPush((BaseAppActivity) activity);
                }
            }
        });
    }

    /**
     * Analytics go to the /keen/ of the server_url setting, or to R.string.keen_url without it.
     */
    private void applyKeenUrl() {
        if (!KeenClient.isInitialized()) {
            return;
        }
        String serverUrl = getAppPreferences().getString(PREF_SERVER_URL, null);
        KeenClient.client().setBaseUrl(serverUrl != null ? serverUrl + "keen" : getString(R.string.keen_url));
    }

    /**
     * The callbacks are empty, so a listener overrides only what it needs.
     */
    private abstract static class ActivityLifecycleCallbacksAdapter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
