/*
 * Captures the clicked stripped attendee and, when run against the mention view, asks the view to
 * mention that attendee. The presenter creates a new one for each click and runs it through
 * withView.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.model.attendee.AttendeeStripped;

import rx.functions.Action1;

final class MentionAttendeeAction implements Action1 {

    private final AttendeeStripped stripped;

    private MentionAttendeeAction(AttendeeStripped stripped) {
        this.stripped = stripped;
    }

    public static Action1 create(AttendeeStripped attendee) {
        return new MentionAttendeeAction(attendee);
    }

    @Override
    public void call(Object o) {
        MentionAttendeesPresenter.View view = (MentionAttendeesPresenter.View) o;
        view.mentionAttendee(stripped);
    }
}
