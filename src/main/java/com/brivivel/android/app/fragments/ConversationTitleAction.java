/*
 * RxJava action that holds one ConverstationsFragment and passes every String it receives, with
 * that fragment, to a static handler on ConverstationsFragment.
 */
package com.brivivel.android.app.fragments;

import rx.functions.Action1;

final class ConversationTitleAction implements Action1 {
    /**
     * Final and set once, so all emissions target the same fragment.
     */
    private final ConverstationsFragment fragment;

    private ConversationTitleAction(ConverstationsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ConverstationsFragment fragment) {
        return new ConversationTitleAction(fragment);
    }

    @Override
    public void call(Object obj) {
        // Calls showTitle, unlike ConversationStringAction, which calls setMyBadgeId.
        ConverstationsFragment.showTitle(this.fragment, (String) obj);
    }
}
