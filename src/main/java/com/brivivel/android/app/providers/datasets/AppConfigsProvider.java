package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.AsyncSubject;
import rx.subjects.BehaviorSubject;

/**
 * The configuration of one app stage (the application, or one event): its type, appearance and
 * features. The last configuration is kept and given to every new subscriber; the first
 * subscriber starts the first fetch when none has been made.
 */
public class AppConfigsProvider {

    private final RpcApi rpcApi;
    private final BehaviorSubject<AppStageConfig> updates = BehaviorSubject.create();

    // the fetch under way, or null
    private AsyncSubject<AppStageConfig> running;
    /**
     * Becomes true with the first published configuration and is never reset; after that only
     * reload() fetches again.
     */
    private boolean fetched;

    public AppConfigsProvider(RpcApi rpcApi) {
        this.rpcApi = rpcApi;
    }

    /**
     * The last configuration at once, then every newer one, on the main thread, where the
     * subscribers touch their views. Never fails: a failed fetch only leaves the last
     * configuration in place.
     */
    public Observable<AppStageConfig> appStageConfigUpdates() {
        return configs().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The last configuration; before the first one has arrived this waits for the fetch under
     * way, and fails if that fetch gives no configuration.
     */
    public AppStageConfig getAppStageConfig() {
        // Blocks the calling thread until a configuration is there.
        return firstConfig().toBlocking().first();
    }

    private synchronized Observable<AppStageConfig> firstConfig() {
        if (fetched) {
            // Once fetched is set, updates holds a value, so first() returns at once.
            return updates.asObservable();
        }
        // Joins the fetch under way instead of starting a second one; its AsyncSubject repeats the
        // result to a late subscriber.
        return running != null ? running.asObservable() : reload();
    }

    /**
     * Fetches the configuration at once, whether or not the result is subscribed to. The result
     * gives the new configuration (which is also published to the updates), or the error, to any
     * subscriber, also to a late one.
     */
    public synchronized Observable<AppStageConfig> reload() {
        final AsyncSubject<AppStageConfig> result = AsyncSubject.create();
        // Set before subscribing, so a fetch that ends synchronously still clears it in
        // finished().
        running = result;
        rpcApi.appConfig()
                .doOnNext(this::publish)
                .doOnTerminate(() -> finished(result))
                .subscribe(result);
        return result.asObservable();
    }

    private Observable<AppStageConfig> configs() {
        // defer runs the check when each subscriber subscribes, not when the Observable is built.
        return Observable.defer(() -> {
            loadIfNeeded();
            return updates.asObservable();
        });
    }

    private synchronized void loadIfNeeded() {
        if (!fetched && running == null) {
            reload();
        }
    }

    private synchronized void publish(AppStageConfig config) {
        fetched = true;
        updates.onNext(config);
    }

    private synchronized void finished(AsyncSubject<AppStageConfig> result) {
        // Only the newest fetch clears running; an older fetch ending later leaves the newer one
        // in place.
        if (running == result) {
            running = null;
        }
    }
}
