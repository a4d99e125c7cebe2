/*
 * RxJava error action bound to one ConverstationsFragment, forwarding each Throwable it receives
 * together with that fragment.
 */
package com.brivivel.android.app.fragments;

import rx.functions.Action1;

final class ConversationLoadErrorAction implements Action1 {
    /**
     * Stored at creation so the static handler acts on this particular fragment instance.
     */
    private final ConverstationsFragment fragment;

    private ConversationLoadErrorAction(ConverstationsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ConverstationsFragment fragment) {
        return new ConversationLoadErrorAction(fragment);
    }

    @Override
    public void call(Object obj) {
        // The Throwable goes to showLoadError, separate from the send-error path in onMarkReadError.
        ConverstationsFragment.showLoadError(this.fragment, (Throwable) obj);
    }
}
