/*
 * RxJava mapping that captures a ConverstationsFragment, a String key and a List when created,
 * then passes them with each emitted List to ConverstationsFragment.markRead and returns its
 * result.
 */
package com.brivivel.android.app.fragments;

import java.util.List;

import rx.functions.Func1;

final class ConversationListMapFunc implements Func1 {
    private final ConverstationsFragment fragment;
    private final String key;
    /**
     * Captured by reference, so every call sees the same List object, including changes made to it
     * elsewhere.
     */
    private final List list;

    private ConversationListMapFunc(ConverstationsFragment fragment, String str, List list) {
        this.fragment = fragment;
        this.key = str;
        this.list = list;
    }

    public static Func1 create(ConverstationsFragment fragment, String str, List list) {
        return new ConversationListMapFunc(fragment, str, list);
    }

    @Override
    public Object call(Object obj) {
        return ConverstationsFragment.markRead(this.fragment, this.key, this.list, (List) obj);
    }
}
