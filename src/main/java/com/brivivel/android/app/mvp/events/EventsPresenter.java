package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

/**
 * The home screen of an app stage: its header and its events in four rows (featured, yours,
 * upcoming, past), and where a tapped event leads.
 */
public interface EventsPresenter extends Presenter<EventsPresenter.View> {

    /**
     * Pull to refresh: reloads the stage config and the events.
     */
    void onRefreshed();

    /**
     * Opens a joined event, refuses one without access, and shows the card of any other.
     */
    void onEventClicked(Event event);

    interface View {

        /**
         * Misspelt in every caller.
         */
        void setAppearence(Appearance appearance);

        void setReloading(boolean isReloading);

        void setAppColors(AppearanceSettings.Colors colors);

        void setFeaturedEvents(List<Event> events);

        void setYourEvents(List<Event> events);

        void setUpcomingEvents(List<Event> events);

        void setPastEvents(List<Event> events);

        /**
         * An event the user has joined, opened directly.
         */
        void openEvent(Event event);

        /**
         * An event the user has no access to; nothing is opened.
         */
        void showAccessAlert();

        /**
         * Any other event: its card, from which it can be joined.
         */
        void openEventCardScreen(Event event);

        void showContent();

        void showError();

        void setIsEmpty(boolean isEmpty);
    }
}
