/*
 * Hands each emitted status list to TwitterQueryFragment.updateAdapter together with the fragment
 * and adapter bound at creation, so list updates reach that adapter through one static helper.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.adapters.guide.TwitterAdapter;

import java.util.List;

import rx.functions.Action1;

final class TwitterAdapterUpdater implements Action1<List> {
    private final TwitterAdapter adapter;
    private final TwitterQueryFragment fragment;

    /**
     * Takes the fragment first, in the same order as create and updateAdapter; field order plays
     * no part.
     */
    private TwitterAdapterUpdater(TwitterQueryFragment fragment,
                                  TwitterAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public static Action1 create(TwitterQueryFragment fragment, TwitterAdapter adapter) {
        return new TwitterAdapterUpdater(fragment, adapter);
    }

    @Override
    public void call(List statuses) {
        TwitterQueryFragment.updateAdapter(fragment, adapter, statuses);
    }
}
