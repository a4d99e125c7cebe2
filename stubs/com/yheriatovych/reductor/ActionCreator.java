// Stand-in for Reductor's ActionCreator annotations (com.yheriatovych:reductor, not served by any
// registry). It holds only the members the app calls.
package com.yheriatovych.reductor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an interface whose methods build actions through {@link Actions#from(Class)}.
 */
@Target(ElementType.TYPE)
public @interface ActionCreator {

    /**
     * Gives the action type a method's actions get; without it the method's name is the type.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface Action {
        String value();
    }
}
