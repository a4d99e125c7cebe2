/*
 * Receives the currently selected sorting from the one-shot subscription in sortByClicked. Through
 * withView, it opens the sort dialog with that sorting and the presenter's options; with no view
 * attached it does nothing.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;

import rx.functions.Action1;

final class SortingSelectedAction implements Action1 {

    private final AttendeesPresenterImpl presenter;

    private SortingSelectedAction(AttendeesPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(AttendeesPresenterImpl presenter) {
        return new SortingSelectedAction(presenter);
    }

    @Override
    public void call(Object o) {
        AttendeeSorting sorting = (AttendeeSorting) o;
        presenter.withView(SortByDialogAction.create(presenter, sorting));
    }
}
