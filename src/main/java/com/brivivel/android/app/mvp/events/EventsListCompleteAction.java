/*
 * Parameterless callback bound to one EventsListPresenterImpl that passes each invocation, with
 * that presenter, to the static onFetchComplete.
 */
package com.brivivel.android.app.mvp.events;

final class EventsListCompleteAction implements rx.functions.Action0 {
  private final EventsListPresenterImpl presenter;

  private EventsListCompleteAction(EventsListPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action0 create(EventsListPresenterImpl presenter) {
    return new EventsListCompleteAction(presenter);
  }

  @Override
  public void call() {
    EventsListPresenterImpl.onFetchComplete(presenter);
  }
}
