/*
 * Pushes each Attendees.ViewState emission to the view: reload progress together with whether data
 * exists, load-more progress, and an error flag.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.data.reductor.Attendees;

import rx.functions.Action1;

final class ViewStateAction implements Action1 {

    private final AttendeesPresenter.View view;

    private ViewStateAction(AttendeesPresenter.View view) {
        this.view = view;
    }

    public static Action1 create(AttendeesPresenter.View view) {
        return new ViewStateAction(view);
    }

    @Override
    public void call(Object o) {
        Attendees.ViewState viewState = (Attendees.ViewState) o;
        view.setReloading(viewState.loading(), viewState.hasData());
        view.setLoadingMore(viewState.loadingMore());
        // Only the presence of an error reaches the view, not its details.
        view.showError(viewState.error() != null);
    }
}
