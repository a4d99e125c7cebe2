/*
 * RxJava mapping that captures one String key and maps each emitted Message to
 * ConverstationsFragment.conversationIdOf for that key and message.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.chat.Message;

import rx.functions.Func1;

final class MessageKeyMapFunc implements Func1 {
    private final String key;

    private MessageKeyMapFunc(String str) {
        this.key = str;
    }

    public static Func1 create(String str) {
        return new MessageKeyMapFunc(str);
    }

    @Override
    public Object call(Object obj) {
        return ConverstationsFragment.conversationIdOf(this.key, (Message) obj);
    }
}
