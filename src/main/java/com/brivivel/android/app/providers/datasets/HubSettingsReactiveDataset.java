package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;

import rx.Observable;
import rx.subjects.AsyncSubject;
import rx.subjects.BehaviorSubject;

/**
 * The hub settings of the app stage (logins, leads, leaderboard, profile fields, ratings). The
 * last settings are kept, also across starts in the preferences, and given to every new
 * subscriber; the first subscriber starts the first fetch of the process.
 */
public class HubSettingsReactiveDataset {

    private final RpcApi rpcApi;
    private final SharedPreferences preferences;
    private final String preferenceKey;
    private final BehaviorSubject<HubSettings> updates;

    // the fetch under way, or null
    private AsyncSubject<HubSettings> running;
    /**
     * Set only by a successful answer, so after a failed first fetch the next subscriber tries
     * again.
     */
    private boolean fetched;

    /**
     * @param preferences where the last settings are saved, under a key of this app stage and
     *                    event
     */
    public HubSettingsReactiveDataset(RpcApi rpcApi, SharedPreferences preferences, String appId, String eventId) {
        this.rpcApi = rpcApi;
        this.preferences = preferences;
        // One saved copy per stage and event, e.g. "hub_settings_a1_e2"; a null event id gives the
        // suffix "null".
        this.preferenceKey = "hub_settings_" + appId + "_" + eventId;
        HubSettings saved = loadSaved();
        // With saved settings a new subscriber gets them at once; without them it waits for the
        // first answer.
        updates = saved != null ? BehaviorSubject.create(saved) : BehaviorSubject.create();
    }

    /**
     * The last settings at once, then every newer one. Never fails: a failed fetch only leaves
     * the last settings in place.
     */
    public Observable<HubSettings> getUpdates() {
        // Deferred so that the first fetch starts on subscription, not when getUpdates is called.
        return Observable.defer(() -> {
            loadIfNeeded();
            return updates.asObservable();
        });
    }

    /**
     * Fetches the settings at once, whether or not the result is subscribed to. The result gives
     * the new settings (which are also published to the updates), or the error, to any
     * subscriber, also to a late one.
     */
    public synchronized Observable<HubSettings> update() {
        final AsyncSubject<HubSettings> result = AsyncSubject.create();
        // The newest fetch counts as the running one; an older fetch ending later does not clear
        // it (see finished).
        running = result;
        // Subscribed here, so the request goes out even when nobody subscribes to the result.
        // Publishing runs before the result completes, so a result subscriber finds the updates
        // already changed. doOnTerminate runs on error too.
        rpcApi.hubSettings()
                .doOnNext(this::publish)
                .doOnTerminate(() -> finished(result))
                .subscribe(result);
        return result.asObservable();
    }

    private synchronized void loadIfNeeded() {
        if (!fetched && running == null) {
            update();
        }
    }

    private synchronized void publish(HubSettings settings) {
        fetched = true;
        save(settings);
        updates.onNext(settings);
    }

    private synchronized void finished(AsyncSubject<HubSettings> result) {
        if (running == result) {
            running = null;
        }
    }

    /**
     * Unreadable saved JSON is logged and treated as none; a saved JSON null also reads as none.
     */
    private HubSettings loadSaved() {
        String json = preferences.getString(preferenceKey, null);
        if (json == null) {
            return null;
        }
        try {
            return RpcApi.objectMapper().readValue(json, HubSettings.class);
        } catch (IOException e) {
            timber.log.Timber.e(e, "can not read saved hub settings");
            return null;
        }
    }

    private void save(HubSettings settings) {
        try {
            preferences.edit().putString(preferenceKey, RpcApi.objectMapper().writeValueAsString(settings)).apply();
        } catch (JsonProcessingException e) {
            timber.log.Timber.e(e, "can not save hub settings");
        }
    }
}
