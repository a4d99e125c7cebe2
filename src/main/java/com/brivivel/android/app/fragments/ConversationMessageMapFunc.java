/*
 * RxJava mapping that captures a String key and a Map, needs no fragment, and maps each Message
 * through ConverstationsFragment.conversationOf with them.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.chat.Message;

import java.util.Map;

import rx.functions.Func1;

final class ConversationMessageMapFunc implements Func1 {
    private final String key;
    /**
     * Held by reference, so each call reads the Map as it stands at that moment.
     */
    private final Map map;

    private ConversationMessageMapFunc(String str, Map map) {
        this.key = str;
        this.map = map;
    }

    public static Func1 create(String str, Map map) {
        return new ConversationMessageMapFunc(str, map);
    }

    @Override
    public Object call(Object obj) {
        return ConverstationsFragment.conversationOf(this.key, this.map, (Message) obj);
    }
}
