/*
 * Stateless RxJava error handler used as one shared instance, which needs no fragment because the
 * method it calls is static and takes only the Throwable.
 */
package com.brivivel.android.app.fragments;

import rx.functions.Action1;

final class ConversationErrorLogAction implements Action1 {
    private static final ConversationErrorLogAction INSTANCE = new ConversationErrorLogAction();

    private ConversationErrorLogAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        // Calls logLoadError; ConversationErrorReportAction calls logShowError instead.
        ConverstationsFragment.logLoadError((Throwable) obj);
    }
}
