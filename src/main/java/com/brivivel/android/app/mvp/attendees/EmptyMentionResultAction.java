/*
 * Stateless shared action that shows an empty attendee list on the mention view it is given. It is
 * used when a query holds nothing once its first character and the surrounding spaces are removed.
 */
package com.brivivel.android.app.mvp.attendees;

import java.util.Collections;

import rx.functions.Action1;

final class EmptyMentionResultAction implements Action1 {

    private static final EmptyMentionResultAction INSTANCE = new EmptyMentionResultAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    private EmptyMentionResultAction() {}

    @Override
    public void call(Object o) {
        MentionAttendeesPresenter.View view = (MentionAttendeesPresenter.View) o;
        view.showAttendees(Collections.emptyList());
    }
}
