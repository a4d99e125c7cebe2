/*
 * Stateless shared action that tells the mention view it is given to show its loading error.
 * MentionAttendeesErrorAction runs it when a search fails.
 */
package com.brivivel.android.app.mvp.attendees;

import rx.functions.Action1;

final class LoadingErrorAction implements Action1 {

    private static final LoadingErrorAction INSTANCE = new LoadingErrorAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    private LoadingErrorAction() {}

    @Override
    public void call(Object o) {
        MentionAttendeesPresenter.View view = (MentionAttendeesPresenter.View) o;
        view.showLoadingError();
    }
}
