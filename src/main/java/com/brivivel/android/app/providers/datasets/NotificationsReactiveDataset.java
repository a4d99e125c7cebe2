package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import java.util.List;

import rx.Observable;
import rx.subjects.AsyncSubject;
import rx.subjects.BehaviorSubject;

/**
 * The user's notifications in the app stage, newest first as the server lists them. The last list
 * is kept and given to every new subscriber; the first subscriber starts the first fetch when
 * none has been made.
 */
public class NotificationsReactiveDataset {

    private final RpcApi rpcApi;
    /**
     * Starts empty and nothing is saved, so every start waits for the first answer.
     */
    private final BehaviorSubject<List<Notification>> updates = BehaviorSubject.create();

    // the fetch under way, or null
    private AsyncSubject<List<Notification>> running;
    /**
     * Set only by a successful answer; after a failed fetch the next subscriber tries again.
     */
    private boolean fetched;

    public NotificationsReactiveDataset(RpcApi rpcApi) {
        this.rpcApi = rpcApi;
    }

    /**
     * The last list at once, then every newer one. Never fails: a failed fetch only leaves the
     * last list in place.
     */
    public Observable<List<Notification>> getUpdates() {
        return Observable.defer(() -> {
            loadIfNeeded();
            return updates.asObservable();
        });
    }

    /**
     * Fetches the list at once, whether or not the result is subscribed to. The result gives the
     * new list (which is also published to the updates), or the error, to any subscriber, also to
     * a late one.
     */
    public synchronized Observable<List<Notification>> update() {
        final AsyncSubject<List<Notification>> result = AsyncSubject.create();
        running = result;
        // Subscribed here, so the request goes out even when nobody subscribes to the result. The
        // list reaches the updates before the result completes.
        rpcApi.notificationsList()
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

    private synchronized void publish(List<Notification> notifications) {
        fetched = true;
        updates.onNext(notifications);
    }

    private synchronized void finished(AsyncSubject<List<Notification>> result) {
        // Only the newest fetch clears the mark; an older one ending late leaves it.
        if (running == result) {
            running = null;
        }
    }
}
