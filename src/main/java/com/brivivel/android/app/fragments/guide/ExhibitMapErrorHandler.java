/*
 * Routes errors from an Rx stream to ExhibitMapQueryFragment.handleError with the fragment bound
 * at creation, so error handling for the map query lives in the fragment's static helper.
 */
package com.brivivel.android.app.fragments.guide;

import rx.functions.Action1;

final class ExhibitMapErrorHandler implements Action1<Throwable> {
    private final ExhibitMapQueryFragment fragment;

    private ExhibitMapErrorHandler(ExhibitMapQueryFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ExhibitMapQueryFragment fragment) {
        return new ExhibitMapErrorHandler(fragment);
    }

    @Override
    public void call(Throwable throwable) {
        ExhibitMapQueryFragment.handleError(fragment, throwable);
    }
}
