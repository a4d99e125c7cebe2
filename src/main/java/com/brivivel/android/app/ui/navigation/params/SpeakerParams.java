/*
 * Carries one Speaker into the speaker details screen across a Parcel. create builds it,
 * writeToParcel appends the speaker after the base class's fields, and CREATOR reads them back in
 * that order.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;

import com.brivivel.android.app.model.features.items.Speaker;

/**
 * Opens a speaker's details (ContentTypes.SPEAKER) on top of the current screen.
 */
public class SpeakerParams extends BaseFragmentParams {

    private final Speaker speaker;

    private SpeakerParams(Speaker speaker) {
        super(true);
        this.speaker = speaker;
    }

    private SpeakerParams(Parcel in) {
        super(in);
        this.speaker = in.readParcelable(Speaker.class.getClassLoader());
    }

    public static SpeakerParams create(Speaker speaker) {
        return new SpeakerParams(speaker);
    }

    public Speaker speaker() {
        return speaker;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flags are handed on to the speaker's own writeToParcel. This write must stay after
        // the base write, since the Parcel constructor reads the speaker only after super(in).
        dest.writeParcelable(speaker, flags);
    }

    public static final Creator<SpeakerParams> CREATOR = new Creator<SpeakerParams>() {
        @Override
        public SpeakerParams createFromParcel(Parcel source) {
            return new SpeakerParams(source);
        }

        @Override
        public SpeakerParams[] newArray(int size) {
            return new SpeakerParams[size];
        }
    };
}
