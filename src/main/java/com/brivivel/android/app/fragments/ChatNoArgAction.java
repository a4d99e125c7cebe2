/*
 * Stateless no-argument RxJava callback, so the private constructor and get hand out one shared
 * instance to every caller.
 */
package com.brivivel.android.app.fragments;

import rx.functions.Action0;

final class ChatNoArgAction implements Action0 {
    private static final ChatNoArgAction INSTANCE = new ChatNoArgAction();

    private ChatNoArgAction() {
    }

    public static Action0 get() {
        return INSTANCE;
    }

    @Override
    public void call() {
        // Ignores any fragment and calls the static ChatFragment.onMessagesUpdated.
        ChatFragment.onMessagesUpdated();
    }
}
