package com.brivivel.android.app.fragments;

import rx.functions.Func1;

/**
 * Stateless mapping over rx.f_2 values, so one shared instance is used.
 */
final class ConversationSubscriberMapFunc implements Func1 {
    private static final ConversationSubscriberMapFunc INSTANCE = new ConversationSubscriberMapFunc();

    private ConversationSubscriberMapFunc() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // The item must be an rx.f_2, otherwise the cast throws.
        return ConverstationsFragment.access$2800((rx.f_2) obj);
    }
}
