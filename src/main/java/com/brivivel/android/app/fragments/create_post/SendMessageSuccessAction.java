/*
 * Adapts an RxJava single-value callback to the fragment's progress handler. Each emitted value is
 * cast to Integer and passed on together with the fragment and the SocialNetwork instance captured
 * at creation.
 */
package com.brivivel.android.app.fragments.create_post;

final class SendMessageSuccessAction implements rx.functions.Action1 {

    private final SendMessageFragment fragment;
    private final com.androidsocialnetworks.lib.SocialNetwork dialog;

    private SendMessageSuccessAction(SendMessageFragment fragment, com.androidsocialnetworks.lib.SocialNetwork dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public static rx.functions.Action1
    create(SendMessageFragment fragment, com.androidsocialnetworks.lib.SocialNetwork dialog) {
        return new SendMessageSuccessAction(fragment, dialog);
    }

    @Override
    public void call(Object progress) {
        // The cast requires each emitted value to be an Integer; any other type throws
        // ClassCastException.
        SendMessageFragment.handleSendingProgressUpdated(fragment, dialog, (Integer) progress);
    }
}
