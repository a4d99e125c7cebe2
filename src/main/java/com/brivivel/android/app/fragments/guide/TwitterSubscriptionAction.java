/*
 * Two-argument step that joins the latest status id with a trigger signal and, through
 * TwitterQueryFragment.subscribeQuery, starts a query for the captured query string, reporting
 * through the captured BehaviorSubject.
 */
package com.brivivel.android.app.fragments.guide;

import rx.functions.Func2;

final class TwitterSubscriptionAction implements Func2<Long, Void, Object> {
    private final String query;
    /**
     * Held for the action's whole life, so every call reports through the same subject.
     */
    private final rx.subjects.BehaviorSubject infoSubscriber;
    private final TwitterQueryFragment fragment;

    private TwitterSubscriptionAction(TwitterQueryFragment fragment,
                                      String query,
                                      rx.subjects.BehaviorSubject infoSubscriber) {
        this.fragment = fragment;
        this.query = query;
        this.infoSubscriber = infoSubscriber;
    }

    public static Func2 create(TwitterQueryFragment fragment, String query, rx.subjects.BehaviorSubject infoSubscriber) {
        return new TwitterSubscriptionAction(fragment, query, infoSubscriber);
    }

    /**
     * The Void argument is always null and only marks when to run; lastStatus is boxed, so a null
     * id reaches subscribeQuery unchanged.
     */
    @Override
    public Object call(Long lastStatus, Void aVoid) {
        return TwitterQueryFragment.subscribeQuery(fragment, query, infoSubscriber, lastStatus, aVoid);
    }
}
