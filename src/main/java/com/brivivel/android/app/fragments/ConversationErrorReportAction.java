/*
 * Stateless RxJava error action, exposed as one shared instance, that passes each Throwable to the
 * static ConverstationsFragment.logShowError with no fragment.
 */
package com.brivivel.android.app.fragments;

import rx.functions.Action1;

final class ConversationErrorReportAction implements Action1 {
    private static final ConversationErrorReportAction INSTANCE = new ConversationErrorReportAction();

    private ConversationErrorReportAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ConverstationsFragment.logShowError((Throwable) obj);
    }
}
