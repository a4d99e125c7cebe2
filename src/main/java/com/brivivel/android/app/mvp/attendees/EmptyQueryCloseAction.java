/*
 * Stateless shared action that closes the mention view it is given. The presenter uses it when the
 * query string is empty.
 */
package com.brivivel.android.app.mvp.attendees;

import rx.functions.Action1;

final class EmptyQueryCloseAction implements Action1 {
    
    private static final EmptyQueryCloseAction INSTANCE = new EmptyQueryCloseAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    private EmptyQueryCloseAction() {}

    @Override
    public void call(Object o) {
        MentionAttendeesPresenter.View view = (MentionAttendeesPresenter.View) o;
        view.closeView();
    }
}
