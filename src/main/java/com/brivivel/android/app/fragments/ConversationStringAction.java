/*
 * RxJava action bound to one ConverstationsFragment that forwards each emitted String, with that
 * fragment, to ConverstationsFragment.setMyBadgeId.
 */
package com.brivivel.android.app.fragments;

import rx.functions.Action1;

final class ConversationStringAction implements Action1 {
    private final ConverstationsFragment fragment;

    private ConversationStringAction(ConverstationsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ConverstationsFragment fragment) {
        return new ConversationStringAction(fragment);
    }

    @Override
    public void call(Object obj) {
        // A null item passes the String cast and is forwarded as null.
        ConverstationsFragment.setMyBadgeId(this.fragment, (String) obj);
    }
}
