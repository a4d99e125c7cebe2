/*
 * One shared, stateless predicate that maps an Event to its checked-in value; EventsResponseAction
 * filters with it to build the "yours" list.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

import rx.functions.Func1;

final class CheckedInEventFunc implements Func1 {
  private static final CheckedInEventFunc INSTANCE = new CheckedInEventFunc();

  private CheckedInEventFunc() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object object) {
    return ((Event) object).checkedIn();
  }
}
