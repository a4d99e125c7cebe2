package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.briefcase.ChatBlockBriefcase;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import java.util.List;

import rx.Observable;
import rx.subjects.AsyncSubject;
import rx.subjects.BehaviorSubject;

/**
 * The chat blocks that other attendees have set on the user, as the server lists them: each
 * block's ownerId is the profile that blocks, and a block lifted again is hidden. The user's own
 * blocks are briefcases of the BriefcaseHelper. The last list is kept and given to every new
 * subscriber; the first subscriber starts the first fetch when none has been made.
 */
public class ChatBlockReactiveDataset {

    private final RpcApi rpcApi;
    private final BehaviorSubject<List<ChatBlockBriefcase>> updates = BehaviorSubject.create();

    // the fetch under way, or null
    private AsyncSubject<List<ChatBlockBriefcase>> running;
    /**
     * Set by the first answer and never reset, so later subscribers do not fetch again; only
     * update() does.
     */
    private boolean fetched;

    public ChatBlockReactiveDataset(RpcApi rpcApi) {
        this.rpcApi = rpcApi;
    }

    /**
     * The last list at once, then every newer one. Never fails: a failed fetch only leaves the
     * last list in place.
     */
    public Observable<List<ChatBlockBriefcase>> getUpdates() {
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
    public synchronized Observable<List<ChatBlockBriefcase>> update() {
        final AsyncSubject<List<ChatBlockBriefcase>> result = AsyncSubject.create();
        // Set before subscribing, so a fetch ending synchronously still clears it in finished().
        running = result;
        // Subscribed here, not by the caller, so the fetch runs even when the result is ignored;
        // the AsyncSubject keeps the result for late subscribers.
        rpcApi.chatBlocks()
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

    private synchronized void publish(List<ChatBlockBriefcase> blocks) {
        fetched = true;
        updates.onNext(blocks);
    }

    private synchronized void finished(AsyncSubject<List<ChatBlockBriefcase>> result) {
        // Only the newest fetch clears running; an older one ending later must not hide it.
        if (running == result) {
            running = null;
        }
    }
}
