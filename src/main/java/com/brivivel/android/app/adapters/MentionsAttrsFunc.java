package com.brivivel.android.app.adapters;

import com.brivivel.android.app.model.attendee.AttendeeStripped;

/**
 * Gives the letters avatar the names and id of a mention suggestion.
 */
final class MentionsAttrsFunc implements rx.functions.Func1<AttendeeStripped, String[]> {

    /**
     * Holds no state, so one shared instance serves every caller of create().
     */
    private static final MentionsAttrsFunc INSTANCE = new MentionsAttrsFunc();

    private MentionsAttrsFunc() {
    }

    public static rx.functions.Func1<AttendeeStripped, String[]> create() {
        return INSTANCE;
    }

    @Override
    public String[] call(AttendeeStripped item) {
        return MentionsAdapter.getAvatarAttrs(item);
    }
}
