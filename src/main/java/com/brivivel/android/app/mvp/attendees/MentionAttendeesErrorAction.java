/*
 * Error handler of the attendee search. It ignores the throwable it receives and has the
 * presenter's current view, if any, show the loading error.
 */
package com.brivivel.android.app.mvp.attendees;

import rx.functions.Action1;

final class MentionAttendeesErrorAction implements Action1 {
    private final MentionAttendeesPresenterImpl presenter;

    private MentionAttendeesErrorAction(MentionAttendeesPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MentionAttendeesPresenterImpl presenter) {
        return new MentionAttendeesErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.withView(LoadingErrorAction.getInstance());
    }
}
