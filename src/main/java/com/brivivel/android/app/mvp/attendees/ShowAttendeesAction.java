/*
 * Holds one result list and shows it on the mention view it is run against.
 * MentionAttendeesLoadedAction creates one for each search result.
 */
package com.brivivel.android.app.mvp.attendees;

import java.util.List;

import rx.functions.Action1;

final class ShowAttendeesAction implements Action1 {

    private final List list;

    private ShowAttendeesAction(List list) {
        this.list = list;
    }

    public static Action1 create(List list) {
        return new ShowAttendeesAction(list);
    }

    @Override
    public void call(Object o) {
        MentionAttendeesPresenter.View view = (MentionAttendeesPresenter.View) o;
        view.showAttendees(list);
    }
}
