package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.Presenter;

/**
 * The drawer header: who the user is, in the app and in the current event.
 */
public interface MenuHeaderPresenter extends Presenter<MenuHeaderPresenter.View> {

    /**
     * The profile and the attendee come separately, so the header may hold a profile with no
     * attendee.
     */
    interface View {

        /**
         * The user's profile; null while logged out.
         */
        void onProfileReceived(Profile profile);

        /**
         * The user's attendee in the current event; null outside an event or before joining it.
         */
        void onMyAttendeeReceived(Attendee attendee);
    }
}
