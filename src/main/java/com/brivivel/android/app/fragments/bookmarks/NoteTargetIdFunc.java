/*
 * A stateless shared mapper that turns each NoteBriefcase into its target id, for streams that
 * only need the ids.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;

final class NoteTargetIdFunc implements rx.functions.Func1 {

    private final static NoteTargetIdFunc INSTANCE = new NoteTargetIdFunc();

    private NoteTargetIdFunc() {}

    public static rx.functions.Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object noteBriefcase) {
        // Any input that is not a NoteBriefcase throws ClassCastException.
        return ((NoteBriefcase) noteBriefcase).getTargetId();
    }
}
