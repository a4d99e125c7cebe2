package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;

import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.AsyncSubject;
import rx.subjects.BehaviorSubject;

/**
 * The badge tags (interests) of the event. The last list is kept, also across starts in the
 * preferences. The attendee filter reads the first list blocking on the main thread, so on a
 * first start (nothing kept) the first list is the answer of the first fetch, or the empty list
 * when it fails. The first subscriber starts the first fetch of the process.
 */
public class BadgeTagsReactiveDataset {

    private static final TypeReference<List<BadgeTag>> TAGS_TYPE = new TypeReference<List<BadgeTag>>() {
    };

    private final RpcApi rpcApi;
    private final SharedPreferences preferences;
    private final String preferenceKey;
    private final BehaviorSubject<List<BadgeTag>> updates;

    // the fetch under way, or null
    private AsyncSubject<List<BadgeTag>> running;
    private boolean fetched;

    /**
     * @param preferences where the last list is saved, under a key of this app stage and event
     */
    public BadgeTagsReactiveDataset(RpcApi rpcApi, SharedPreferences preferences, String appId, String eventId) {
        this.rpcApi = rpcApi;
        this.preferences = preferences;
        // One key per app stage and event: appId "a1" and eventId "e7" give "badge_tags_a1_e7", so
        // another event never reads this list.
        this.preferenceKey = "badge_tags_" + appId + "_" + eventId;
        // Seeded with the saved list, or the empty list, so updates has a value from the start.
        updates = BehaviorSubject.create(loadSaved());
    }

    /**
     * The last list at once, then every newer one. Never fails: a failed fetch only leaves the
     * last list in place.
     */
    public Observable<List<BadgeTag>> getUpdates() {
        return Observable.defer(() -> {
            // with no list kept yet, the first one waits for the first fetch (a failed one leaves
            // the empty list)
            Observable<List<BadgeTag>> first = loadIfNeeded();
            // Waiting only delays the subscription to updates, which then replays the fetched
            // list. The fetch's own value is dropped to avoid emitting it twice, and its error is
            // swallowed so this never fails.
            return first.ignoreElements().onErrorResumeNext(Observable.<List<BadgeTag>>empty())
                    .concatWith(updates.asObservable());
        });
    }

    /**
     * Fetches the list at once, whether or not the result is subscribed to. The result gives the
     * new list (which is also published to the updates), or the error, to any subscriber, also to
     * a late one.
     */
    public synchronized Observable<List<BadgeTag>> update() {
        final AsyncSubject<List<BadgeTag>> result = AsyncSubject.create();
        running = result;
        rpcApi.badgeTags()
                .doOnNext(this::publish)
                .doOnTerminate(() -> finished(result))
                .subscribe(result);
        return result.asObservable();
    }

    private synchronized Observable<List<BadgeTag>> loadIfNeeded() {
        if (!fetched && running == null) {
            update();
        }
        // Waits only on a first fetch with an empty list kept; a saved non-empty list is given at
        // once while the fetch runs.
        return !fetched && running != null && updates.getValue().isEmpty()
                ? running.asObservable() : Observable.<List<BadgeTag>>empty();
    }

    private synchronized void publish(List<BadgeTag> tags) {
        fetched = true;
        // Saved on every fetch, so the next start begins with this list.
        save(tags);
        updates.onNext(tags);
    }

    private synchronized void finished(AsyncSubject<List<BadgeTag>> result) {
        if (running == result) {
            running = null;
        }
    }

    private List<BadgeTag> loadSaved() {
        String json = preferences.getString(preferenceKey, null);
        if (json == null) {
            return Collections.emptyList();
        }
        try {
            return RpcApi.objectMapper().readValue(json, TAGS_TYPE);
        } catch (IOException e) {
            // Unreadable saved JSON counts as nothing saved; the next fetch overwrites it.
            timber.log.Timber.e(e, "can not read saved badge tags");
            return Collections.emptyList();
        }
    }

    private void save(List<BadgeTag> tags) {
        try {
            // apply() writes in the background; updates already holds the list in memory.
            preferences.edit().putString(preferenceKey, RpcApi.objectMapper().writeValueAsString(tags)).apply();
        } catch (JsonProcessingException e) {
            // A failed save loses the list only for the next start; updates still gets it.
            timber.log.Timber.e(e, "can not save badge tags");
        }
    }
}
