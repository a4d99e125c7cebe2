package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

/**
 * The attendee picker shown while a mention ("@name") is typed.
 */
public interface MentionAttendeesPresenter extends Presenter<MentionAttendeesPresenter.View> {

    void closeClicked();

    void attendeeClicked(AttendeeStripped attendee);

    /**
     * The mention as typed, its "@" first; an empty text closes the picker.
     */
    void loadAttendee(String query);

    interface View {

        /**
         * The hub settings the view uses to show the attendees.
         */
        void setAttendeesSettings(HubSettings settings);

        void closeView();

        /**
         * The matches for the latest query, to list in the picker.
         */
        void showAttendees(List<AttendeeStripped> attendees);

        void mentionAttendee(AttendeeStripped attendee);

        void showLoadingError();
    }
}
