/*
 * One shared comparator that EventsResponseAction uses to sort the full event list by card start
 * date before splitting it into sections.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

import java.util.Comparator;

final class EventStartDateComparator implements Comparator {
  private static final EventStartDateComparator INSTANCE = new EventStartDateComparator();

  private EventStartDateComparator() {
  }

  public static Comparator getInstance() {
    return INSTANCE;
  }

  // Orders by start date, events without a start date go last
  @Override
  public int compare(Object o1, Object o2) {
    Event event1 = (Event) o1;
    Event event2 = (Event) o2;

    int result;
    org.threeten.bp.LocalDate startDateLeft = event1.card().startDate();
    if (startDateLeft == null) {
      // Two undated events tie at 0, so a stable sort such as Collections.sort keeps their
      // incoming order.
      result = event2.card().startDate() == null ? 0 : 1;
    } else {
      org.threeten.bp.LocalDate startDateRight = event2.card().startDate();
      // Example: starts on the 2nd and the 5th of the same month give a negative result; a dated
      // left against an undated right gives -1.
      result = startDateRight == null ? -1 : startDateLeft.compareTo(startDateRight);
    }

    return result;
  }
}
