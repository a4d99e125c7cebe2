/*
 * No-argument RxJava action that captures one ConverstationsFragment and calls
 * ConverstationsFragment.refresh on it each time it runs.
 */
package com.brivivel.android.app.fragments;

import rx.functions.Action0;

final class ConversationRefreshAction implements Action0 {
    /**
     * Never reassigned, so every run refreshes the same fragment.
     */
    private final ConverstationsFragment fragment;

    private ConversationRefreshAction(ConverstationsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(ConverstationsFragment fragment) {
        return new ConversationRefreshAction(fragment);
    }

    @Override
    public void call() {
        ConverstationsFragment.refresh(this.fragment);
    }
}
