/*
 * Success handler of the attendee search. It takes the emitted list and shows it on the
 * presenter's current view, if one is attached, through ShowAttendeesAction.
 */
package com.brivivel.android.app.mvp.attendees;

import java.util.List;

import rx.functions.Action1;

final class MentionAttendeesLoadedAction implements Action1 {
    private final MentionAttendeesPresenterImpl presenter;

    private MentionAttendeesLoadedAction(MentionAttendeesPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MentionAttendeesPresenterImpl presenter) {
        return new MentionAttendeesLoadedAction(presenter);
    }

    @Override
    public void call(Object o) {
        List list = (List) o;
        presenter.withView(ShowAttendeesAction.create(list));
}
}
