/*
 * Hands each emitted status list, with a captured BehaviorSubject, to
 * TwitterQueryFragment.appendStatuses; a BehaviorSubject replays its latest value to each new
 * subscriber.
 */
package com.brivivel.android.app.fragments.guide;

import java.util.List;

import rx.functions.Action1;

final class TwitterResultsHandler implements Action1<List> {
    private final rx.subjects.BehaviorSubject subscriber;

    private TwitterResultsHandler(rx.subjects.BehaviorSubject subscriber) {
        this.subscriber = subscriber;
    }

    public static Action1 create(rx.subjects.BehaviorSubject subscriber) {
        return new TwitterResultsHandler(subscriber);
    }

    @Override
    public void call(List statuses) {
        TwitterQueryFragment.appendStatuses(subscriber, statuses);
    }
}
