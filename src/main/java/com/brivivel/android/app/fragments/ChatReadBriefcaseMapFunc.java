/*
 * Stateless RxJava mapping, served as one shared instance because it keeps no fields, that maps
 * each ChatReadBriefcase to ConverstationsFragment.targetIdOf of it.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;

import rx.functions.Func1;

final class ChatReadBriefcaseMapFunc implements Func1 {
    private static final ChatReadBriefcaseMapFunc INSTANCE = new ChatReadBriefcaseMapFunc();

    private ChatReadBriefcaseMapFunc() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return ConverstationsFragment.targetIdOf((ChatReadBriefcase) obj);
    }
}
