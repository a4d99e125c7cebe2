// Stand-in for Reductor's Cancelable (com.yheriatovych:reductor, not served by any registry).
// It holds only the members the app calls.
package com.yheriatovych.reductor;

public interface Cancelable {
    void cancel();
}
