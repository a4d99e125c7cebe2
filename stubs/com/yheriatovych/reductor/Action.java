// Stand-in for Reductor's Action (com.yheriatovych:reductor, not served by any registry).
// It holds only the members the app calls.
package com.yheriatovych.reductor;

/**
 * A dispatched action: a type that reducers and epics switch on, and the values it carries.
 */
public class Action {

    public final String type;
    public final Object[] values;

    public Action(String type, Object... values) {
        this.type = type;
        this.values = values;
    }
}
