/*
 * Stateless RxJava mapping, through one shared instance, that turns a Throwable into whatever
 * ConverstationsFragment.keepLastList returns for it.
 */
package com.brivivel.android.app.fragments;

import rx.functions.Func1;

final class ConversationErrorMapFunc implements Func1 {
    private static final ConversationErrorMapFunc INSTANCE = new ConversationErrorMapFunc();

    private ConversationErrorMapFunc() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return ConverstationsFragment.keepLastList((Throwable) obj);
    }
}
