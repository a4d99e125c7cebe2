// Stand-in for Reductor's Epic (com.yheriatovych:reductor-rxjava, not served by any registry).
// It holds only the members the app calls.
package com.yheriatovych.reductor.rx;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Store;

import rx.Observable;

/**
 * Turns the stream of dispatched actions into new actions, which are dispatched in turn.
 */
public interface Epic<T> {
    Observable<Object> run(Observable<Action> actions, Store<T> store);
}
