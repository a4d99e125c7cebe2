/*
 * RxJava mapping bound to one ConverstationsFragment that turns each emitted android.util.Pair
 * into the result of ConverstationsFragment.titleOf.
 */
package com.brivivel.android.app.fragments;

import android.util.Pair;

import rx.functions.Func1;

final class ConversationPairAction implements Func1 {
    private final ConverstationsFragment fragment;

    private ConversationPairAction(ConverstationsFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(ConverstationsFragment fragment) {
        return new ConversationPairAction(fragment);
    }

    @Override
    public Object call(Object obj) {
        // The result is returned to the stream rather than discarded.
        return ConverstationsFragment.titleOf(this.fragment, (Pair) obj);
    }
}
