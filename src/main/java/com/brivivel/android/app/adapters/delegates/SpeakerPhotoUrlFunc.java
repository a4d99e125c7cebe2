/*
 * Deferred lookup of a speaker's photo URL through the raw Func0 interface; speaker.photo is read
 * only when call runs, so creating it never touches the photo.
 */
package com.brivivel.android.app.adapters.delegates;

import com.brivivel.android.app.model.features.items.Speaker;

final class SpeakerPhotoUrlFunc implements rx.functions.Func0 {

    private final Speaker speaker;

    private SpeakerPhotoUrlFunc(Speaker speaker) {
        this.speaker = speaker;
    }

    public static rx.functions.Func0 create(Speaker speaker) {
        return new SpeakerPhotoUrlFunc(speaker);
    }

    @Override
    public Object call() {
        return speaker.photo.getURL();
    }
}
