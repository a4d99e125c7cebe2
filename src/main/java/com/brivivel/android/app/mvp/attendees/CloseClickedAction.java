/*
 * Stateless shared action that closes whichever mention view it is given. It runs through
 * withView, so with no view attached nothing happens.
 */
package com.brivivel.android.app.mvp.attendees;

import rx.functions.Action1;

final class CloseClickedAction implements Action1 {

    private static final CloseClickedAction INSTANCE = new CloseClickedAction();

    public static Action1 getInstance() { return INSTANCE; }

    private CloseClickedAction() {}

    @Override
    public void call(Object o) {
        MentionAttendeesPresenter.View view = (MentionAttendeesPresenter.View) o;
        view.closeView();
    }
}
