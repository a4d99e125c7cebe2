package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.utils.FlowUtils;

import java.util.List;

/**
 * The event's attendee list: paging, sorting, refresh and the sign-up to join the list.
 */
public interface AttendeesPresenter extends Presenter<AttendeesPresenter.View> {

    /**
     * Asks for the next page once the list is scrolled to its end.
     */
    void onListEndReached();

    void onAttendeeSortingChanged(AttendeeSorting sorting);

    void sortByClicked();

    void refresh();

    void onSignupClicked();

    interface View {

        /**
         * The whole list in the given sorting; the two flags hide the company and the position.
         */
        void showAttendeeList(List<Attendee> attendees, AttendeeSorting sorting, boolean hideCompany,
                              boolean hidePosition);

        void setLoadingMore(boolean loadingMore);

        void handleLoginAction(FlowUtils.LoginAction action);

        /**
         * The options to offer, and the one in use so it can be marked.
         */
        void showSortByDialog(List<AttendeeSorting> sortingOptions, AttendeeSorting currentSorting);

        /**
         * hasData tells whether a list is already on screen while it reloads.
         */
        void setReloading(boolean reloading, boolean hasData);

        void showError(boolean error);
    }
}
