/*
 * Turns each Attendees.State emission into one showAttendeeList call, after filtering attendees by
 * the precreated-profile rule and converting the state's sorting. The three settings flags and the
 * view are captured once at creation, so every later state of a binding uses the flags read when
 * that binding was made.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.model.attendee.Attendee;

import java.util.List;

import rx.functions.Action1;

final class AttendeeStateAction implements Action1 {

    private final boolean showPrecreatedProfiles;
    private final AttendeesPresenter.View view;
    private final boolean hideProfileCompany;
    private final boolean hideProfilePosition;

    private AttendeeStateAction(boolean showPrecreatedProfiles, AttendeesPresenter.View view,
                                boolean hideProfileCompany, boolean hideProfilePosition) {

        this.showPrecreatedProfiles = showPrecreatedProfiles;
        this.view = view;
        this.hideProfileCompany = hideProfileCompany;
        this.hideProfilePosition = hideProfilePosition;
    }

    public static Action1 create(boolean showPrecreated, AttendeesPresenter.View view,
                             boolean hideCompany, boolean hidePosition) {

        return new AttendeeStateAction(showPrecreated, view, hideCompany, hidePosition);
    }

    @Override
    public void call(Object o) {
        // The unchecked casts assume the stream emits Attendees.State.
        Attendees.State state = (Attendees.State) o;
        AttendeeSorting sorting = state.sorting()
                .toAttendeeSorting();

        // Observable.from over a list emits synchronously, so toBlocking never waits on another
        // thread. toList emits exactly one list, which is empty when nothing passes, so single
        // succeeds. With showPrecreated false and attendees A (showable) and B (not), the view
        // gets [A].
        List<Attendee> attendees = (List<Attendee>) rx.Observable.from(state.attendees())
                .filter(PrecreatedShowableFunc.create(showPrecreatedProfiles))
                .toList().toBlocking()
                .single();

        view.showAttendeeList(attendees, sorting, hideProfileCompany, hideProfilePosition);
    }
}
