package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;

import rx.functions.Func1;

/**
 * Stateless function on ChatReadBriefcase, kept apart from ChatReadBriefcaseMapFunc because it
 * calls access$3100.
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
        // Calls access$3100 rather than access$3200; the two are not interchangeable.
        return ConverstationsFragment.access$3100((ChatReadBriefcase) obj);
    }
}
