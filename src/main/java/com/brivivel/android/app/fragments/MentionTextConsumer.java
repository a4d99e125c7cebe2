/*
 * Action1 bound to one MentionsFragment that forwards each emitted String, with that fragment, to
 * the static setMentionText.
 */
package com.brivivel.android.app.fragments;

final class MentionTextConsumer implements rx.functions.Action1 {

    private final MentionsFragment fragment;

    private MentionTextConsumer(MentionsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(MentionsFragment fragment) {
        return new MentionTextConsumer(fragment);
    }

    @Override
    public void call(Object v) {
        // Non-String values fail this cast.
        MentionsFragment
                .setMentionText(this.fragment, (String) v);
    }
}
