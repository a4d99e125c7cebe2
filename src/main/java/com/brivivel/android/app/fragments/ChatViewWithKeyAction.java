/*
 * RxJava action that captures a ChatFragment and a String key when it is created, then hands both,
 * with each emitted View, to ChatFragment.onMessageLongClick.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

import rx.functions.Action1;

final class ChatViewWithKeyAction implements Action1 {
    private final ChatFragment fragment;
    /**
     * Fixed at creation, so every call reuses the same key.
     */
    private final String key;

    private ChatViewWithKeyAction(ChatFragment fragment, String str) {
        this.fragment = fragment;
        this.key = str;
    }

    public static Action1 create(ChatFragment fragment, String str) {
        return new ChatViewWithKeyAction(fragment, str);
    }

    @Override
    public void call(Object obj) {
        ChatFragment.onMessageLongClick(this.fragment, this.key, (View) obj);
    }
}
