package com.brivivel.android.app.providers;

import com.brivivel.android.app.model.ListResponse;
import com.brivivel.android.app.model.timeline.TimeLineItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.SerialSubscription;

/**
 * Keeps the items of a paged server list, newest first, and publishes the whole list after each
 * page. A page is fetched by id: the fetch function gets the id of the item after which the page
 * starts, null for the newest page.
 *
 * @param <I> the listed items
 * @param <R> one page as the server answers it
 */
public class ItemStreamer<I extends TimeLineItem, R extends ListResponse<I>> {

    private final Func1<String, Observable<R>> fetchPage;
    private final BehaviorSubject<List<I>> itemsSubject = BehaviorSubject.create();
    /**
     * Setting a new fetch unsubscribes the previous one, so a late page of an older fetch is never
     * merged.
     */
    private final SerialSubscription fetchSubscription = new SerialSubscription();

    /**
     * This list is replaced, never changed, so lists already published stay as they were.
     */
    private List<I> items = Collections.emptyList();
    /**
     * Set by any fetch, so a fetch asked for before the first subscription is not doubled.
     */
    private boolean started;

    private ItemStreamer(Func1<String, Observable<R>> fetchPage) {
        this.fetchPage = fetchPage;
    }

    public static <I extends TimeLineItem, R extends ListResponse<I>> ItemStreamer<I, R> createStreamer(
            Func1<String, Observable<R>> fetchPage) {
        return new ItemStreamer<>(fetchPage);
    }

    /**
     * The loaded items, at once when a page has come, then after each fetch. The first
     * subscription fetches the newest page of pageSize items unless a fetch has been asked for
     * already. A failed fetch leaves the items as they were and publishes them again, so that a
     * waiting screen stops its progress.
     */
    public Observable<List<I>> getStream(int pageSize) {
        return Observable.defer(() -> {
            synchronized (this) {
                if (!started) {
                    // The lock on this is reentrant, so calling the synchronized updateFromTo here
                    // does not block.
                    updateFromTo(null, null, pageSize);
                }
            }
            // The subject has no initial value. A subscriber sees nothing until the first page
            // arrives or a fetch fails.
            return itemsSubject.asObservable();
        });
    }

    /**
     * Fetches the page after the item fromId (null: the newest page) and puts its first limit
     * items in place of what followed fromId. Up to toId: the page ends before the item toId, and
     * the loaded items from toId on are kept after it; with a null toId everything after fromId is
     * replaced, so a null fromId and toId reload the list. A new fetch cancels the running one.
     */
    public synchronized void updateFromTo(String fromId, String toId, int limit) {
        started = true;
        fetchSubscription.set(fetchPage.call(fromId)
                .subscribe(
                        page -> publish(merge(fromId, toId, limit, page)),
                        error -> {
                            timber.log.Timber.e(error, "can not fetch the page after %s", fromId);
                            // Before any page has come, this publishes an empty list.
                            publish(currentItems());
                        }));
    }

    private synchronized List<I> currentItems() {
        return items;
    }

    /**
     * With items [a, b, c, d, e], fromId b, toId d and a page x, y, d, z, the result is [a, b, x,
     * y, d, e]: c is replaced and z is not reached.
     */
    private synchronized List<I> merge(String fromId, String toId, int limit, R page) {
        List<I> merged = new ArrayList<>();
        int fromIndex = fromId == null ? -1 : indexOf(items, fromId);
        if (fromIndex >= 0) {
            merged.addAll(items.subList(0, fromIndex + 1));
        } else if (fromId != null) {
            // the item the page follows is no longer listed: the page goes after what is loaded
            merged.addAll(items);
        }
        // A missing page or missing items adds nothing, but the kept items are still published.
        List<I> pageItems = page != null && page.items != null ? page.items : Collections.<I>emptyList();
        int taken = 0;
        for (I item : pageItems) {
            // A repeated item still counts toward limit, so fewer than limit items may be added.
            if (taken == limit || toId != null && toId.equals(item.getId())) {
                break;
            }
            // a page may repeat an item when the list changed on the server in between
            if (indexOf(merged, item.getId()) < 0) {
                merged.add(item);
            }
            taken++;
        }
        if (toId != null) {
            // When toId is no longer loaded, nothing is kept after the page.
            int toIndex = indexOf(items, toId);
            if (toIndex >= 0) {
                for (I item : items.subList(toIndex, items.size())) {
                    if (indexOf(merged, item.getId()) < 0) {
                        merged.add(item);
                    }
                }
            }
        }
        items = Collections.unmodifiableList(merged);
        return items;
    }

    private void publish(List<I> list) {
        itemsSubject.onNext(list);
    }

    private static int indexOf(List<? extends TimeLineItem> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }
}
