package com.brivivel.android.app.fragments;

import rx.functions.Func1;

/**
 * Stateless mapping over rx.d.c_2 values, so one shared instance is used.
 */
final class ConversationSubscriptionMapFunc implements Func1 {
    private static final ConversationSubscriptionMapFunc INSTANCE = new ConversationSubscriptionMapFunc();

    private ConversationSubscriptionMapFunc() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // The item must be an rx.d.c_2, otherwise the cast throws.
        return ConverstationsFragment.access$2700((rx.d.c_2) obj);
    }
}
