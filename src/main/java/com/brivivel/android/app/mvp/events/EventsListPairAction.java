/*
 * Captures an android.util.Pair and, when given an EventsListPresenter.View, passes both to
 * EventsListPresenterImpl.showPair.
 */
package com.brivivel.android.app.mvp.events;

import android.util.Pair;

import rx.functions.Action1;

final class EventsListPairAction implements Action1 {
  private final Pair pair;

  private EventsListPairAction(Pair pair) {
    this.pair = pair;
  }

  public static Action1 create(Pair pair) {
    return new EventsListPairAction(pair);
  }

  @Override
  public void call(Object object) {
    EventsListPresenterImpl.showPair(pair, (EventsListPresenter.View) object);
  }
}
