/*
 * Stateless RxJava mapping, served as one shared instance, from a List to
 * ConverstationsFragment.unreadCountOf of that list.
 */
package com.brivivel.android.app.fragments;

import java.util.List;

import rx.functions.Func1;

final class ConversationListFunc implements Func1 {
    private static final ConversationListFunc INSTANCE = new ConversationListFunc();

    private ConversationListFunc() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // A null item passes the List cast and is forwarded as null.
        return ConverstationsFragment.unreadCountOf((List) obj);
    }
}
