package com.brivivel.android.app.mvp.events;

import android.content.Intent;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;

/**
 * An event's card before one enters the event: what it shows, and joining it (log in, complete
 * the profile, give the event's password) or going into it once joined.
 */
public interface EventCardPresenter extends Presenter<EventCardPresenter.View> {

    /**
     * Sets the event to show; called before each attachView.
     */
    void init(EventCardParams params);

    /**
     * Join, or go to the event when already joined.
     */
    void checkIn();

    /**
     * The event's password was accepted, which joined the event.
     */
    void onCodeVerified();

    /**
     * Does nothing before the event has arrived, or when its card has no tickets URL.
     */
    void buyTickets();

    /**
     * Does nothing before the event has arrived.
     */
    void openLocation();

    interface View {

        void setAppColors(AppearanceSettings.Colors colors);

        void onEventReceived(Event event);

        /**
         * There is no profile; the user signs up before joining.
         */
        void onLoginRequired(String eventId);

        void onCompleteProfile();

        /**
         * The server refused the join for the event's password. The view asks for it, and once it
         * is accepted calls onCodeVerified.
         */
        void onEventCodeRequested(String eventId);

        /**
         * @param isCheckin true when the user has just joined the event
         */
        void onOpenEvent(String eventId, boolean isCheckin);

        /**
         * Any failure of loading the profile or of the join, other than the password refusal.
         */
        void onCheckInFailed(Throwable t);

        void onBuyTickets(String url);

        void onOpenLocation(Intent locateIntent);
    }
}
