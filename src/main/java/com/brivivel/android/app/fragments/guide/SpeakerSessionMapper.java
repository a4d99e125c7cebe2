/*
 * Binds one Speaker so each Session in a stream can be tested or mapped with
 * BaseDetailsFragment.isSpeakerSession; whatever that helper returns is emitted as an Object.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;

import rx.functions.Func1;

final class SpeakerSessionMapper implements Func1<Session, Object> {
    private final Speaker speaker;

    private SpeakerSessionMapper(Speaker speaker) {
        this.speaker = speaker;
    }

    public static Func1 create(Speaker speaker) {
        return new SpeakerSessionMapper(speaker);
    }

    @Override
    public Object call(Session session) {
        return BaseDetailsFragment.isSpeakerSession(speaker, session);
    }
}
