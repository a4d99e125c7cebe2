/*
 * RxJava action bound to one ConverstationsFragment that hands each emitted List, with that
 * fragment, to ConverstationsFragment.showConversations.
 */
package com.brivivel.android.app.fragments;

import java.util.List;

import rx.functions.Action1;

final class ConversationListAction implements Action1 {
    private final ConverstationsFragment fragment;

    private ConversationListAction(ConverstationsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ConverstationsFragment fragment) {
        return new ConversationListAction(fragment);
    }

    @Override
    public void call(Object obj) {
        // The raw cast checks only that the item is a List, not the type of its elements.
        ConverstationsFragment.showConversations(this.fragment, (List) obj);
    }
}
