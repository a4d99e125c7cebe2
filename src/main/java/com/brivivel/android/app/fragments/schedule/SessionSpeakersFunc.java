/*
 * A Func1 that captures one SpeakersFeature at creation. For every emitted List it returns
 * SessionFragment.pairWithFeature applied to that same captured feature and the list.
 */
package com.brivivel.android.app.fragments.schedule;

import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;

import java.util.List;

final class SessionSpeakersFunc implements rx.functions.Func1 {
    private final SpeakersFeature feature;

    private SessionSpeakersFunc(SpeakersFeature feature) {
        this.feature = feature;
    }

    public static rx.functions.Func1 create(SpeakersFeature feature) {
        return new SessionSpeakersFunc(feature);
    }

    @Override
    public Object call(Object list) {
        return SessionFragment.pairWithFeature(feature, (List) list);
    }
}
