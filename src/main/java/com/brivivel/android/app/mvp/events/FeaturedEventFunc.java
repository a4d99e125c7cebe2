/*
 * One shared, stateless predicate that reads each Event's card featured flag; EventsResponseAction
 * filters the sorted list with it to build the featured section.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

import rx.functions.Func1;

final class FeaturedEventFunc implements Func1 {
  private static final FeaturedEventFunc INSTANCE = new FeaturedEventFunc();

  private FeaturedEventFunc() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object object) {
    return ((Event) object).card().isFeatured();
  }
}
