/*
 * Stateless three-argument RxJava function, shared as one instance, that returns
 * ConverstationsFragment.conversationsOf for its inputs.
 */
package com.brivivel.android.app.fragments;

import java.util.List;
import java.util.Map;

import rx.functions.Func3;

final class ConversationTripleFunc implements Func3 {
    private static final ConversationTripleFunc INSTANCE = new ConversationTripleFunc();

    public static Func3 get() {
        return INSTANCE;
    }

    private ConversationTripleFunc() {
    }

    @Override
    public Object call(Object obj, Object obj2, Object obj3) {
        // Inputs are cast by position, so the sources must supply a List, a Map and a String in
        // that order.
        return ConverstationsFragment.conversationsOf((List) obj, (Map) obj2, (String) obj3);
    }
}
