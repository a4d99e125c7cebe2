/*
 * Wraps the fragment in an RxJava no-argument action whose call forwards to its static
 * loading-views switching handler. Instances come only from create, because the constructor is
 * private.
 */
package com.brivivel.android.app.fragments.create_post;

final class SendMessageSecondAction implements rx.functions.Action0 {

    private final SendMessageFragment fragment;

    private SendMessageSecondAction(SendMessageFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0
    create(SendMessageFragment fragment) {
        return new SendMessageSecondAction(fragment);
    }

    @Override
    public void call() {
        SendMessageFragment._handleLoadingViewsSwitching(fragment);
    }
}
