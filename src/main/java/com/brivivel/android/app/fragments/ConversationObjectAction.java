package com.brivivel.android.app.fragments;

import rx.functions.Action1;

/**
 * Forwards each item to the ConverstationsFragment fixed when it was created.
 */
final class ConversationObjectAction implements Action1 {
    private final ConverstationsFragment fragment;

    private ConversationObjectAction(ConverstationsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ConverstationsFragment fragment) {
        return new ConversationObjectAction(fragment);
    }

    @Override
    public void call(Object obj) {
        // The item is passed on uncast, so any type, including null, reaches stopRefreshing.
        ConverstationsFragment.stopRefreshing(this.fragment, obj);
    }
}
