/*
 * Forwards each emitted HubSettings to the mention view it was created for.
 * MentionAttendeesPresenterImpl subscribes it to settings updates on the main thread.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.model.requestademo.HubSettings;

import rx.functions.Action1;

final class AttendeesSettingsAction implements Action1 {

    private final MentionAttendeesPresenter.View view;

    private AttendeesSettingsAction(MentionAttendeesPresenter.View view) {
        this.view = view;
    }

    public static Action1 create(MentionAttendeesPresenter.View view) {
        return new AttendeesSettingsAction(view);
    }

    @Override
    public void call(Object o) {
        HubSettings settings = (HubSettings) o;
        view.setAttendeesSettings(settings);
    }
}
