/*
 * Holds one login action and passes it to handleLoginAction on the attendees view it is called
 * with. LoginRequiredAction builds one for each emitted action and runs it through withView, so it
 * runs only while a view is attached.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.utils.FlowUtils;

import rx.functions.Action1;

final class LoginActionHandler implements Action1 {
    private final FlowUtils.LoginAction action;

    private LoginActionHandler(FlowUtils.LoginAction action) {
        this.action = action;
    }

    public static Action1 create(FlowUtils.LoginAction action) {
        return new LoginActionHandler(action);
    }

    @Override
    public void call(Object o) {
        AttendeesPresenter.View view = (AttendeesPresenter.View) o;
        view.handleLoginAction(action);
    }
}
