/*
 * Wraps the fragment in an RxJava no-argument action that forwards to its static loading-views
 * creation handler. The constructor is private, so create is the only way to build one.
 */
package com.brivivel.android.app.fragments.create_post;

final class SendMessageFirstAction implements rx.functions.Action0 {

    private final SendMessageFragment fragment;

    private SendMessageFirstAction(SendMessageFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0
    create(SendMessageFragment fragment) {
        return new SendMessageFirstAction(fragment);
    }

    @Override
    public void call() {
        SendMessageFragment._handleLoadingViewsCreation(fragment);
    }
}
