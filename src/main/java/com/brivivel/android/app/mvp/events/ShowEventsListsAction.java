/*
 * Applied to the events view through withView: it shows the content and fills the four sections
 * from lists captured at creation.
 */
package com.brivivel.android.app.mvp.events;

import java.util.List;

import rx.functions.Action1;

final class ShowEventsListsAction implements Action1 {
  private final List featured;

  private final List yours;

  private final List upcoming;

  private final List past;

  private ShowEventsListsAction(List featured, List yours, List upcoming,
      List past) {
    this.featured = featured;
    this.yours = yours;
    this.upcoming = upcoming;
    this.past = past;
  }

  public static Action1 create(List featured, List yours,
      List upcoming, List past) {
    return new ShowEventsListsAction(featured, yours, upcoming, past);
  }

  @Override
  public void call(Object object) {
    EventsPresenter.View view = (EventsPresenter.View) object;
    // Content is shown before the lists are set, and the empty flag comes last, after every
    // section is filled.
    view.showContent();
    view.setFeaturedEvents(featured);
    view.setYourEvents(yours);
    view.setUpcomingEvents(upcoming);
    view.setPastEvents(past);
    // True only when all four lists are empty; for example, a single past event on its own keeps
    // the flag false.
    view.setIsEmpty(featured.isEmpty() && yours.isEmpty() && upcoming.isEmpty() && past.isEmpty());
  }
}
