package com.brivivel.android.app.fragments;

import rx.functions.Func1;

/**
 * Stateless mapping over rx.observables.GroupedObservable values, so one shared instance is used.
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
        // The item must be an rx.observables.GroupedObservable, otherwise the cast throws.
        return ConverstationsFragment.newestOf((rx.observables.GroupedObservable) obj);
    }
}
