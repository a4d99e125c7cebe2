// Stand-in for Reductor's Dispatcher (com.yheriatovych:reductor, not served by any registry).
// It holds only the members the app calls.
package com.yheriatovych.reductor;

public interface Dispatcher {
    void dispatch(Object action);
}
