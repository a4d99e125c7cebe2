package com.brivivel.android.app.fragments.create_post;

/**
 * Forwards each emitted value to the fragment as a progress update for the given dialog.
 */
final class SendMessageSuccessAction implements rx.c.b_2 {

    private final SendMessageFragment fragment;
    private final com.androidsocialnetworks.lib.d_2 dialog;

    private SendMessageSuccessAction(SendMessageFragment fragment, com.androidsocialnetworks.lib.d_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public static rx.c.b_2
    create(SendMessageFragment fragment, com.androidsocialnetworks.lib.d_2 dialog) {
        return new SendMessageSuccessAction(fragment, dialog);
    }

    @Override
    public void call(Object progress) {
        // The cast throws ClassCastException if the stream emits anything other than an Integer.
        SendMessageFragment.handleSendingProgressUpdated(fragment, dialog, (Integer) progress);
    }
}
