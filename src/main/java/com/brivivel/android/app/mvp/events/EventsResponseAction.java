/*
 * Handles one events list response. It sorts the items by start date, splits them into featured,
 * checked-in, past and not-past lists, reorders featured and past, and hands all four lists to the
 * view through ShowEventsListsAction.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventsListResponse;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

final class EventsResponseAction implements Action1 {
  private final EventsPresenterImpl presenter;

  private EventsResponseAction(EventsPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(EventsPresenterImpl presenter) {
    return new EventsResponseAction(presenter);
  }

  @Override
  public void call(Object object) {
    EventsListResponse eventsListResponse = (EventsListResponse) object;

    // Prepare events
    List<Event> eventsList = eventsListResponse.items;
    // Sorts the response's own item list in place; every filtered list below keeps this start-date
    // order.
    Collections.sort(eventsList, EventStartDateComparator.getInstance());

    // A single date is read here, so past and upcoming split on the same day and each event lands
    // in exactly one of the two.
    org.threeten.bp.LocalDate now = org.threeten.bp.LocalDate.now();
    List<Event> featured = presenter.filter(FeaturedEventFunc.getInstance(), eventsList);
    // An event can appear here and also in featured and in past or upcoming; only past and
    // upcoming are disjoint.
    List<Event> yours = presenter.filter(CheckedInEventFunc.getInstance(), eventsList);
    List<Event> past = presenter.filter(PastEventFilterFunc.create(presenter, now), eventsList);
    List<Event> upcoming = presenter.filter(NotPastEventFilterFunc.create(presenter, now), eventsList);

    // Featured events follow the response's featured order, past events go latest first
    Collections.sort(featured, Utils.compareBy(FeaturedOrderFunc.create(eventsListResponse)));
    // Example: past starts on the 1st, 5th and 9th become 9th, 5th, 1st.
    Collections.reverse(past);

    presenter.withView(ShowEventsListsAction.create(featured, yours, upcoming, past));
  }
}
