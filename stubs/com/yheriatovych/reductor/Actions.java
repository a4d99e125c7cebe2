// Stand-in for Reductor's Actions (com.yheriatovych:reductor, not served by any registry).
// It holds only the members the app calls.
package com.yheriatovych.reductor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class Actions {

    private static final Object[] NO_VALUES = new Object[0];

    private Actions() {}

    /**
     * Implements an action-creator interface. Each call of one of its methods returns an Action
     * whose type is the method's {@link ActionCreator.Action} value, or the method's name when it
     * has none, and whose values are the call's arguments.
     */
    public static <T> T from(Class<T> actionCreator) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return actionCreator.getName() + " action creator";
                    }
                }
                ActionCreator.Action annotation = method.getAnnotation(ActionCreator.Action.class);
                String type = annotation != null ? annotation.value() : method.getName();
                return new Action(type, args != null ? args : NO_VALUES);
            }
        };
        return actionCreator.cast(Proxy.newProxyInstance(actionCreator.getClassLoader(),
                new Class<?>[]{actionCreator}, handler));
    }
}
