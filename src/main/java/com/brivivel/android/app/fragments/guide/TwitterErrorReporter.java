/*
 * Passes stream errors to TwitterQueryFragment.reportError with the fragment bound at creation,
 * keeping error reporting in one static helper.
 */
package com.brivivel.android.app.fragments.guide;

import rx.functions.Action1;

final class TwitterErrorReporter implements Action1<Throwable> {
    private final TwitterQueryFragment fragment;

    private TwitterErrorReporter(TwitterQueryFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TwitterQueryFragment fragment) {
        return new TwitterErrorReporter(fragment);
    }

    @Override
    public void call(Throwable throwable) {
        TwitterQueryFragment.reportError(fragment, throwable);
    }
}
