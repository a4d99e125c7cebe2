/*
 * Feeds each emitted node id string into ExhibitMapQueryFragment.handleQuery for the fragment
 * bound at creation, turning a stream of ids into query handling on that fragment.
 */
package com.brivivel.android.app.fragments.guide;

import rx.functions.Action1;

final class ExhibitMapQueryHandler implements Action1<String> {
    private final ExhibitMapQueryFragment fragment;

    private ExhibitMapQueryHandler(ExhibitMapQueryFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ExhibitMapQueryFragment fragment) {
        return new ExhibitMapQueryHandler(fragment);
    }

    @Override
    public void call(String nodeId) {
        ExhibitMapQueryFragment.handleQuery(fragment, nodeId);
    }
}
