/*
 * A Func1 bound to one SessionFragment. It casts each item to Speaker and returns
 * SessionFragment.isSessionSpeaker(fragment, speaker), so the check always runs against the
 * fragment given at creation.
 */
package com.brivivel.android.app.fragments.schedule;

import com.brivivel.android.app.model.features.items.Speaker;

final class SessionSpeakerFunc implements rx.functions.Func1 {
    private final SessionFragment fragment;

    private SessionSpeakerFunc(SessionFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(SessionFragment fragment) {
        return new SessionSpeakerFunc(fragment);
    }

    @Override
    public Object call(Object speaker) {
        return SessionFragment.isSessionSpeaker(fragment, (Speaker) speaker);
    }
}
