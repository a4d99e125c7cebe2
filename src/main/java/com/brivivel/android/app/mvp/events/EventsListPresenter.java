package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

/**
 * One list of the stage's events, of the type that the view asks for, narrowed by a search query;
 * the user's own events can be left from it.
 */
public interface EventsListPresenter extends Presenter<EventsListPresenter.View> {

    /**
     * Narrows the list to the events whose name or venue contains the query; null shows them all.
     */
    void searchBy(String query);

    /**
     * Leaves the event; the list drops it once the events have reloaded.
     */
    void checkoutEvent(Event event);

    /**
     * Pull to refresh: reloads the events.
     */
    void refresh();

    interface View {

        void setReloading(boolean isReloading);

        /**
         * Used while a query is set, in place of showEmptyState; isEmpty is true when no event
         * matched.
         */
        void showEmptySearch(boolean isEmpty, String query);

        void showEmptyState(boolean isEmpty);

        void renderEvents(List<Event> events);

        /**
         * Read once per bind; the type chooses the filter and the order of the list.
         */
        Type getViewType();

        enum Type {
            all,
            attended,
            featured,
            upcoming,
            past
        }
    }
}
