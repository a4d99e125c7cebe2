/*
 * Binds one Speaker so that each emitted ScheduleFeature can be mapped through
 * BaseDetailsFragment.mapScheduleSessions, which receives both the speaker and the feature.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Speaker;

import rx.functions.Func1;

final class SpeakerScheduleMapper implements Func1<ScheduleFeature, Object> {
    private final Speaker speaker;

    private SpeakerScheduleMapper(Speaker speaker) {
        this.speaker = speaker;
    }

    public static Func1 create(Speaker speaker) {
        return new SpeakerScheduleMapper(speaker);
    }

    /**
     * The result is emitted downstream as an Object, typed by whatever mapScheduleSessions
     * returns.
     */
    @Override
    public Object call(ScheduleFeature scheduleFeature) {
        return BaseDetailsFragment.mapScheduleSessions(speaker, scheduleFeature);
    }
}
