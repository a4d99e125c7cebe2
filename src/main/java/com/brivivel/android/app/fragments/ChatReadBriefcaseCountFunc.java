package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;

import rx.functions.Func1;

/**
 * Stateless function on ChatReadBriefcase, kept apart from ChatReadBriefcaseMapFunc because it
 * calls readMessageIdOf.
 */
final class ChatReadBriefcaseCountFunc implements Func1 {
    private static final ChatReadBriefcaseCountFunc INSTANCE = new ChatReadBriefcaseCountFunc();

    private ChatReadBriefcaseCountFunc() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // Calls readMessageIdOf rather than targetIdOf; the two are not interchangeable.
        return ConverstationsFragment.readMessageIdOf((ChatReadBriefcase) obj);
    }
}
