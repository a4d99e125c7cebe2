// Stand-in for Reductor's Store (com.yheriatovych:reductor, not served by any registry).
// It holds only the members the app calls, and the action hook RxStore.runEpic needs.
package com.yheriatovych.reductor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds a state and replaces it through a reducer. Dispatch is synchronous and runs under the
 * store's own monitor, so dispatches from several threads happen one at a time, and the listeners
 * hear of each new state in order, on the dispatching thread.
 */
public class Store<State> implements Cursor<State>, Dispatcher {

    /** Type of the action that asks the reducer for the initial state (with a null state). */
    private static final String INIT_ACTION = "@@reductor/INIT";

    private final Reducer<State> reducer;
    private final List<StateChangeListener<State>> listeners = new CopyOnWriteArrayList<>();
    private final List<ActionListener> actionListeners = new CopyOnWriteArrayList<>();
    private volatile State state;

    private Store(Reducer<State> reducer, State initialState) {
        this.reducer = reducer;
        this.state = initialState;
    }

    /**
     * Creates a store whose initial state is what the reducer returns for a null state.
     */
    public static <S> Store<S> create(Reducer<S> reducer) {
        return create(reducer, reducer.reduce(null, new Action(INIT_ACTION)));
    }

    public static <S> Store<S> create(Reducer<S> reducer, S initialState) {
        return new Store<>(reducer, initialState);
    }

    @Override
    public State getState() {
        return state;
    }

    /**
     * An Action goes through the reducer; then the state listeners get the new state and the
     * action listeners get the action. Anything that is not an Action is ignored.
     */
    @Override
    public synchronized void dispatch(Object action) {
        if (!(action instanceof Action)) {
            return;
        }
        State newState = reducer.reduce(state, (Action) action);
        state = newState;
        for (StateChangeListener<State> listener : listeners) {
            listener.onStateChanged(newState);
        }
        for (ActionListener listener : actionListeners) {
            listener.onAction((Action) action);
        }
    }

    public Cancelable subscribe(final StateChangeListener<State> listener) {
        listeners.add(listener);
        return new Cancelable() {
            @Override
            public void cancel() {
                listeners.remove(listener);
            }
        };
    }

    /**
     * Hook for RxStore.runEpic: the listener gets every Action after the reducer has run.
     */
    public Cancelable subscribeActions(final ActionListener listener) {
        actionListeners.add(listener);
        return new Cancelable() {
            @Override
            public void cancel() {
                actionListeners.remove(listener);
            }
        };
    }

    public interface ActionListener {
        void onAction(Action action);
    }
}
