// Stand-in for ReplayingShare (com.jakewharton.rx:replaying-share, not served by any registry).
// It holds only the members the app calls.
package com.jakewharton.rx.transformer;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Shares one subscription to the upstream among all subscribers, made by the first and ended
 * with the last, and gives each new subscriber the last value seen first.
 */
public final class ReplayingShare<T> implements Observable.Transformer<T, T> {

    private static final ReplayingShare<Object> INSTANCE = new ReplayingShare<>();

    private ReplayingShare() {}

    @SuppressWarnings("unchecked")
    public static <T> ReplayingShare<T> instance() {
        return (ReplayingShare<T>) INSTANCE;
    }

    @Override
    public Observable<T> call(Observable<T> upstream) {
        final LastSeen<T> lastSeen = new LastSeen<>();
        final Observable<T> shared = upstream.doOnNext(lastSeen).share();
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                Box<T> last = lastSeen.box;
                return last == null ? shared : shared.startWith(last.value);
            }
        });
    }

    /** Keeps the last value of one upstream; a Box so that a null value counts as seen. */
    private static final class LastSeen<T> implements Action1<T> {
        volatile Box<T> box;

        @Override
        public void call(T value) {
            box = new Box<>(value);
        }
    }

    private static final class Box<T> {
        final T value;

        Box(T value) {
            this.value = value;
        }
    }
}
