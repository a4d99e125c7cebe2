package com.brivivel.android.app.fragments.guide;

import android.view.View;

import rx.functions.Action1;

/**
 * Passes each emitted booth header View to the captured details fragment through
 * BaseDetailsFragment.onBoothHeaderClick.
 */
final class DetailsViewHandler implements Action1<View> {
    private final BaseDetailsFragment fragment;

    private DetailsViewHandler(BaseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BaseDetailsFragment fragment) {
        return new DetailsViewHandler(fragment);
    }

    @Override
    public void call(View view) {
        BaseDetailsFragment.onBoothHeaderClick(fragment, view);
    }
}
