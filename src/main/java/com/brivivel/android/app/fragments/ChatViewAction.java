/*
 * RxJava action bound to one ChatFragment that passes each emitted View, with that fragment, to
 * ChatFragment.onOpponentClick.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

import rx.functions.Action1;

final class ChatViewAction implements Action1 {
    private final ChatFragment fragment;

    private ChatViewAction(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ChatFragment fragment) {
        return new ChatViewAction(fragment);
    }

    @Override
    public void call(Object obj) {
        // A non-View item fails the cast with ClassCastException.
        ChatFragment.onOpponentClick(this.fragment, (View) obj);
    }
}
