// Stand-in for Reductor's StateChangeListener (com.yheriatovych:reductor, not served by any
// registry). It holds only the members the app calls.
package com.yheriatovych.reductor;

public interface StateChangeListener<S> {
    void onStateChanged(S state);
}
