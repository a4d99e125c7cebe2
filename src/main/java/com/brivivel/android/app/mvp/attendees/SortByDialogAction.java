/*
 * Opens the sort dialog on the attendees view, passing the presenter's sort options and the
 * sorting captured when the action was created.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;

import rx.functions.Action1;

final class SortByDialogAction implements Action1 {

    private final AttendeesPresenterImpl impl;
    private final AttendeeSorting sorting;

    private SortByDialogAction(AttendeesPresenterImpl impl, AttendeeSorting sorting) {
        this.impl = impl;
        this.sorting = sorting;
    }

    public static Action1 create(AttendeesPresenterImpl impl, AttendeeSorting sorting) {
        return new SortByDialogAction(impl, sorting);
    }

    @Override
    public void call(Object o) {
        AttendeesPresenter.View view = (AttendeesPresenter.View) o;

        // sortingVariants is read at call time, so it holds the options computed at the latest
        // bind.
        view.showSortByDialog(impl.sortingVariants, sorting);
    }
}
