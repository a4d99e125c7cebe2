/*
 * RxJava action bound to one ConverstationsFragment that forwards each emitted Message, with that
 * fragment, to ConverstationsFragment.openChat.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.chat.Message;

import rx.functions.Action1;

final class ConversationMessageAction implements Action1 {
    private final ConverstationsFragment fragment;

    private ConversationMessageAction(ConverstationsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ConverstationsFragment fragment) {
        return new ConversationMessageAction(fragment);
    }

    @Override
    public void call(Object obj) {
        // A non-Message item fails the cast with ClassCastException, while null is passed through.
        ConverstationsFragment.openChat(this.fragment, (Message) obj);
    }
}
