/*
 * RxJava error action bound to one ConverstationsFragment that passes each Throwable, with that
 * fragment, to a static handler on ConverstationsFragment.
 */
package com.brivivel.android.app.fragments;

import rx.functions.Action1;

final class ConversationSendErrorAction implements Action1 {
    /**
     * Final and set at creation, so errors are always reported against this one fragment.
     */
    private final ConverstationsFragment fragment;

    private ConversationSendErrorAction(ConverstationsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ConverstationsFragment fragment) {
        return new ConversationSendErrorAction(fragment);
    }

    @Override
    public void call(Object obj) {
        // Routes to onMarkReadError, not to the load-error handler showLoadError.
        ConverstationsFragment.onMarkReadError(this.fragment, (Throwable) obj);
    }
}
