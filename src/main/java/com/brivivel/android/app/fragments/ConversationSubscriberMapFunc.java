package com.brivivel.android.app.fragments;

import rx.functions.Func1;

/**
 * Stateless mapping over rx.Observable values, so one shared instance is used.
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
        // The item must be an rx.Observable, otherwise the cast throws.
        return ConverstationsFragment.newestMessage((rx.Observable) obj);
    }
}
