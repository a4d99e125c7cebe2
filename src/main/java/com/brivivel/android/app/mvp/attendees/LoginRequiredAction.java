/*
 * Receives each login action emitted after a signup click and forwards it to the presenter's
 * current view inside a LoginActionHandler. If no view is attached at that moment, the action is
 * dropped.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.utils.FlowUtils;

import rx.functions.Action1;

final class LoginRequiredAction implements Action1 {

    private final AttendeesPresenterImpl presenter;

    private LoginRequiredAction(AttendeesPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(AttendeesPresenterImpl p) {
        return new LoginRequiredAction(p);
    }

    @Override
    public void call(Object o) {
        presenter.withView(LoginActionHandler.create((FlowUtils.LoginAction) o));
    }
}
