package com.brivivel.android.app.fragments.schedule;

import com.brivivel.android.app.model.features.items.Speaker;

/**
 * Function bound to one session fragment that hands each emitted speaker to that fragment's
 * handler.
 */
final class SessionSpeakerFunc implements rx.c.g {
    private final SessionFragment fragment;

    private SessionSpeakerFunc(SessionFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.g create(SessionFragment fragment) {
        return new SessionSpeakerFunc(fragment);
    }

    @Override
    public Object call(Object speaker) {
        return SessionFragment.access$2200(fragment, (Speaker) speaker);
    }
}
