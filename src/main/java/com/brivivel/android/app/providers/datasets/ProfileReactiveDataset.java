package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;

import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;

import rx.Observable;
import rx.subjects.AsyncSubject;
import rx.subjects.BehaviorSubject;

/**
 * The profile of the logged-in user, or null for a guest. The last answer is kept, also across
 * starts in the preferences, and given to every new subscriber; the first subscriber starts the
 * first fetch of the process.
 */
public class ProfileReactiveDataset {

    static final String PREF_PROFILE = "my_profile";
    /** The user's profile id, which the analytics reports carry; none for a guest. */
    static final String PREF_PROFILE_ID = "profileId";

    private final RpcApi rpcApi;
    private final SharedPreferences preferences;
    /**
     * Empty until the saved profile or the first answer arrives; a new subscriber waits for one of
     * them.
     */
    private final BehaviorSubject<Profile> updates = BehaviorSubject.create();

    // the fetch under way, or null
    private AsyncSubject<Profile> running;
    /**
     * Set only by a successful answer, so a saved profile alone still lets the first subscriber
     * start a fetch.
     */
    private boolean fetched;

    /**
     * @param preferences the app-wide preferences, where the last profile is saved
     */
    public ProfileReactiveDataset(RpcApi rpcApi, SharedPreferences preferences) {
        this.rpcApi = rpcApi;
        this.preferences = preferences;
        // Runs before any subscriber, so a saved profile is the first value given out.
        loadSaved();
    }

    /**
     * The last profile (null for a guest) at once, then every newer one. Never fails: a failed
     * fetch only leaves the last profile in place.
     */
    public Observable<Profile> getUpdates() {
        return Observable.defer(() -> {
            loadIfNeeded();
            return updates.asObservable();
        });
    }

    /**
     * Fetches the profile at once, whether or not the result is subscribed to. The result gives
     * the new profile (which is also published to the updates), or the error, to any subscriber,
     * also to a late one.
     */
    public synchronized Observable<Profile> update() {
        final AsyncSubject<Profile> result = AsyncSubject.create();
        running = result;
        rpcApi.myProfile()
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

    private synchronized void publish(Profile profile) {
        fetched = true;
        // The saved profile and the id are both written before subscribers hear of the new
        // profile; a null id removes the key.
        save(profile);
        preferences.edit().putString(PREF_PROFILE_ID, profile != null ? profile.id : null).apply();
        updates.onNext(profile);
    }

    private synchronized void finished(AsyncSubject<Profile> result) {
        // Only the newest fetch clears the mark; an older one ending late leaves it.
        if (running == result) {
            running = null;
        }
    }

    /**
     * A saved guest (the JSON null) counts as an answer too.
     */
    private void loadSaved() {
        String json = preferences.getString(PREF_PROFILE, null);
        if (json == null) {
            return;
        }
        try {
            // Jackson reads the JSON null as a null profile, which the subject passes on like any
            // other value.
            updates.onNext(RpcApi.objectMapper().readValue(json, Profile.class));
        } catch (IOException e) {
            timber.log.Timber.e(e, "can not read saved profile");
        }
    }

    private void save(Profile profile) {
        try {
            preferences.edit().putString(PREF_PROFILE, RpcApi.objectMapper().writeValueAsString(profile)).apply();
        } catch (JsonProcessingException e) {
            timber.log.Timber.e(e, "can not save profile");
        }
    }
}
