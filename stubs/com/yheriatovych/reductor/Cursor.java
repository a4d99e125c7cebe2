// Stand-in for Reductor's Cursor (com.yheriatovych:reductor, not served by any registry).
// It holds only the members the app calls.
package com.yheriatovych.reductor;

/**
 * Read access to a current state.
 */
public interface Cursor<State> {
    State getState();
}
