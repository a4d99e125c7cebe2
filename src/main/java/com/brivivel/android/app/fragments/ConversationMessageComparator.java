/*
 * Stateless two-argument RxJava function, held as one shared instance, that returns
 * ConverstationsFragment.compareNewestFirst for a pair of Message items.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.chat.Message;

import rx.functions.Func2;

final class ConversationMessageComparator implements Func2 {
    private static final ConversationMessageComparator INSTANCE = new ConversationMessageComparator();

    private ConversationMessageComparator() {
    }

    public static Func2 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj, Object obj2) {
        // Both arguments are cast to Message first, so if either has another type the call throws
        // ClassCastException.
        return ConverstationsFragment.compareNewestFirst((Message) obj, (Message) obj2);
    }
}
