// Stand-in for Reductor's RxStore (com.yheriatovych:reductor-rxjava, not served by any registry).
// It holds only the members the app calls.
package com.yheriatovych.reductor.rx;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Cancelable;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.StateChangeListener;
import com.yheriatovych.reductor.Store;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Cancellable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public final class RxStore {

    private RxStore() {}

    /**
     * Emits the current state at once, then every state a Store's dispatch produces, keeping only
     * the latest under backpressure. A cursor that is not a Store cannot be listened to, so its
     * current state is emitted once and the stream completes.
     */
    public static <S> Observable<S> asObservable(final Cursor<S> cursor) {
        return Observable.create(new Action1<Emitter<S>>() {
            @Override
            public void call(final Emitter<S> emitter) {
                if (!(cursor instanceof Store)) {
                    emitter.onNext(cursor.getState());
                    emitter.onCompleted();
                    return;
                }
                final Store<S> store = (Store<S>) cursor;
                final Cancelable cancelable;
                // Store dispatches under its own monitor: holding it here keeps the first value
                // and the changes in order and never emits two values at the same time.
                synchronized (store) {
                    cancelable = store.subscribe(new StateChangeListener<S>() {
                        @Override
                        public void onStateChanged(S state) {
                            emitter.onNext(state);
                        }
                    });
                    emitter.onNext(store.getState());
                }
                emitter.setCancellation(new Cancellable() {
                    @Override
                    public void cancel() {
                        cancelable.cancel();
                    }
                });
            }
        }, Emitter.BackpressureMode.LATEST);
    }

    /**
     * Feeds each Action the store dispatches to the epic and dispatches everything the epic
     * emits. Unsubscribing stops both.
     */
    public static <S> Subscription runEpic(final Store<S> store, Epic<S> epic) {
        final PublishSubject<Action> actions = PublishSubject.create();
        Subscription output = epic.run(actions, store).subscribe(new Action1<Object>() {
            @Override
            public void call(Object action) {
                store.dispatch(action);
            }
        });
        final Cancelable input = store.subscribeActions(new Store.ActionListener() {
            @Override
            public void onAction(Action action) {
                actions.onNext(action);
            }
        });
        return new CompositeSubscription(output, Subscriptions.create(new rx.functions.Action0() {
            @Override
            public void call() {
                input.cancel();
            }
        }));
    }
}
