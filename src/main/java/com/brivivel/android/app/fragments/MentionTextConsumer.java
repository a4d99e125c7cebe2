package com.brivivel.android.app.fragments;

/**
 * Passes each String to setMentionText for the captured fragment.
 */
final class MentionTextConsumer implements rx.c.b_2 {

    private final MentionsFragment fragment;

    private MentionTextConsumer(MentionsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.b_2 create(MentionsFragment fragment) {
        return new MentionTextConsumer(fragment);
    }

    @Override
    public void call(Object v) {
        MentionsFragment
                .setMentionText(this.fragment, (String) v);
    }
}
