/*
 * Bridges an Rx stream of BaseAppFragment values to a static helper on BaseDetailsFragment,
 * binding one details fragment at creation so the emitting stream never needs its own reference to
 * that fragment.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.fragments.base.BaseAppFragment;

import rx.functions.Action1;

/**
 * Hands each emitted BaseAppFragment to BaseDetailsFragment.showModal together with the
 * fragment captured at creation.
 */
final class BaseAppFragmentHandler implements Action1<BaseAppFragment> {
    private final BaseDetailsFragment fragment;

    private BaseAppFragmentHandler(BaseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a raw Action1 so it can go straight to subscribe without a cast; each call builds a
     * new handler.
     */
    public static Action1 create(BaseDetailsFragment fragment) {
        return new BaseAppFragmentHandler(fragment);
    }

    @Override
    public void call(BaseAppFragment baseAppFragment) {
        BaseDetailsFragment.showModal(fragment, baseAppFragment);
    }
}
