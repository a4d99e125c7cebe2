/*
 * Sort key that maps an Event to the index of its id in the response's featuredOrder list.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventsListResponse;

import rx.functions.Func1;

final class FeaturedOrderFunc implements Func1 {
  private final EventsListResponse response;

  private FeaturedOrderFunc(EventsListResponse response) {
    this.response = response;
  }

  public static Func1 create(EventsListResponse response) {
    return new FeaturedOrderFunc(response);
  }

  @Override
  public Object call(Object object) {
    Event event = (Event) object;
    String id = event.id();
    // indexOf gives -1 for an id missing from featuredOrder, which is lower than any listed index;
    // a repeated id counts only at its first position.
    return response.featuredOrder.indexOf(id);
  }
}
