/*
 * Adapts an RxJava error callback to the fragment's static error handler. The fragment and check
 * box are captured at creation, so each emitted error reaches handleMessageSendingError together
 * with them.
 */
package com.brivivel.android.app.fragments.create_post;

import android.widget.CheckBox;

final class SendMessageErrorAction implements rx.functions.Action1 {

    private final SendMessageFragment fragment;
    private final CheckBox checkBox;

    private SendMessageErrorAction(SendMessageFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    public static rx.functions.Action1
    create(SendMessageFragment fragment, CheckBox checkBox) {
        return new SendMessageErrorAction(fragment, checkBox);
    }

    @Override
    public void call(Object error) {
        // The emitted value is cast to Throwable before it is handed over, so a value of any other
        // type throws ClassCastException here.
        SendMessageFragment.handleMessageSendingError(fragment, checkBox, (Throwable) error);
    }
}
