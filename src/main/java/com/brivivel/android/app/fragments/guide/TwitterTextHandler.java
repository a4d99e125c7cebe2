/*
 * Passes each emitted string to TwitterQueryFragment.handleText with the fragment bound at
 * creation, turning a text stream into calls on that fragment.
 */
package com.brivivel.android.app.fragments.guide;

import rx.functions.Action1;

final class TwitterTextHandler implements Action1<String> {
    private final TwitterQueryFragment fragment;

    private TwitterTextHandler(TwitterQueryFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(TwitterQueryFragment fragment) {
        return new TwitterTextHandler(fragment);
    }

    @Override
    public void call(String s) {
        TwitterQueryFragment.handleText(fragment, s);
    }
}
