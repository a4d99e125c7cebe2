/*
 * Shared stateless error handler that passes each Throwable to the static
 * BaseFilteredListFragment.actError, so it can serve as any subscription's error action.
 */
package com.brivivel.android.app.fragments.guide.filter;

import rx.functions.Action1;

final class BaseErrorAction implements Action1<Throwable> {

    private static final BaseErrorAction INSTANCE = new BaseErrorAction();

    private BaseErrorAction() {
    }

    public static Action1<Throwable> instance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        BaseFilteredListFragment.actError(throwable);
    }
}
