package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;

/**
 * Stateless mapper from a NoteBriefcase to its target id, shared as one instance.
 */
final class NoteTargetIdFunc implements rx.c.g {

    private final static NoteTargetIdFunc INSTANCE = new NoteTargetIdFunc();

    private NoteTargetIdFunc() {}

    public static rx.c.g instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object noteBriefcase) {
        return ((NoteBriefcase) noteBriefcase).getTargetId();
    }
}
