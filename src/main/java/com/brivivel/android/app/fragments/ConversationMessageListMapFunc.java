/*
 * RxJava mapping that captures a ConverstationsFragment, a String key and a List, and for each
 * emitted Message returns ConverstationsFragment.markReadUpTo called with all four values.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.chat.Message;

import java.util.List;

import rx.functions.Func1;

final class ConversationMessageListMapFunc implements Func1 {
    private final ConverstationsFragment fragment;
    private final String key;
    /**
     * Held by reference from creation, so each call sees any later changes other code makes to
     * this List.
     */
    private final List list;

    private ConversationMessageListMapFunc(ConverstationsFragment fragment, String str, List list) {
        this.fragment = fragment;
        this.key = str;
        this.list = list;
    }

    public static Func1 create(ConverstationsFragment fragment, String str, List list) {
        return new ConversationMessageListMapFunc(fragment, str, list);
    }

    @Override
    public Object call(Object obj) {
        return ConverstationsFragment.markReadUpTo(this.fragment, this.key, this.list, (Message) obj);
    }
}
