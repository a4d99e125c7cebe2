package com.brivivel.android.app.fragments.guide;

import java.util.List;

import rx.functions.Action1;

/**
 * Adapts a list of statuses into a call on TwitterQueryFragment, passing along the subscriber
 * captured when the handler was created.
 */
final class TwitterResultsHandler implements Action1<List> {
    private final rx.h.a_2 subscriber;

    private TwitterResultsHandler(rx.h.a_2 subscriber) {
        this.subscriber = subscriber;
    }

    public static Action1 create(rx.h.a_2 subscriber) {
        return new TwitterResultsHandler(subscriber);
    }

    @Override
    public void call(List statuses) {
        TwitterQueryFragment.appendStatuses(subscriber, statuses);
    }
}
