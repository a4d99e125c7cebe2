/*
 * Maps each retry signal to the result of TwitterQueryFragment.retryQuery, binding the fragment
 * and a PublishSubject at creation so a retry can be driven through that subject.
 */
package com.brivivel.android.app.fragments.guide;

import rx.functions.Func1;

final class TwitterRetryAction implements Func1<Void, Object> {
    private final rx.subjects.PublishSubject subscriber;
    private final TwitterQueryFragment fragment;

    private TwitterRetryAction(TwitterQueryFragment fragment,
                               rx.subjects.PublishSubject subscriber) {
        this.subscriber = subscriber;
        this.fragment = fragment;
    }

    public static Func1 create(TwitterQueryFragment fragment, rx.subjects.PublishSubject subscriber) {
        return new TwitterRetryAction(fragment, subscriber);
    }

    /**
     * Void has no instances, so the argument is always null; it is forwarded only to match
     * retryQuery's parameters.
     */
    @Override
    public Object call(Void aVoid) {
        return TwitterQueryFragment.retryQuery(fragment, subscriber, aVoid);
    }
}
