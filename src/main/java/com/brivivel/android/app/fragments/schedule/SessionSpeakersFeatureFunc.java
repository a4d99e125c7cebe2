/*
 * A Func1 that keeps a SessionFragment and maps each incoming SpeakersFeature to
 * SessionFragment.findSessionSpeakers(fragment, feature). While this function object is held, the
 * fragment it references stays reachable.
 */
package com.brivivel.android.app.fragments.schedule;

import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;

final class SessionSpeakersFeatureFunc implements rx.functions.Func1 {
    private final SessionFragment fragment;

    private SessionSpeakersFeatureFunc(SessionFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(SessionFragment fragment) {
        return new SessionSpeakersFeatureFunc(fragment);
    }

    @Override
    public Object call(Object speakersFeature) {
        return SessionFragment.findSessionSpeakers(fragment, (SpeakersFeature) speakersFeature);
    }
}
