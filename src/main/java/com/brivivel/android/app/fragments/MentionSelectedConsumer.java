/*
 * Action1 bound to one MentionsFragment that passes each emitted AttendeeStripped, together with
 * that fragment, to the static onMentionSelected.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.attendee.AttendeeStripped;

final class MentionSelectedConsumer implements rx.functions.Action1 {

    private final MentionsFragment fragment;

    private MentionSelectedConsumer(MentionsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(MentionsFragment fragment) {
        return new MentionSelectedConsumer(fragment);
    }

    @Override
    public void call(Object v) {
        // Other value types throw ClassCastException here, before the handler is reached.
        MentionsFragment.onMentionSelected(this.fragment, (AttendeeStripped) v);
    }
}
