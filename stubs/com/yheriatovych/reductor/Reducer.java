// Stand-in for Reductor's Reducer (com.yheriatovych:reductor, not served by any registry).
// It holds only the members the app calls.
package com.yheriatovych.reductor;

/**
 * Computes the next state from the current one and an action. The state is null when the store
 * asks for its initial state.
 */
public interface Reducer<State> {
    State reduce(State state, Action action);
}
