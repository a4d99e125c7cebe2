/*
 * Rx callback that casts each emitted value to NavigationItem and passes it, with the fragment
 * captured at creation, to the static NavigationFragment.onEventClick; a value of another type
 * throws ClassCastException.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.adapters.navigation.NavigationItem;

import rx.functions.Action1;

final class NavigationItemCallback implements Action1 {
  private final NavigationFragment fragment;

  private NavigationItemCallback(NavigationFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(NavigationFragment fragment) {
    return new NavigationItemCallback(fragment);
  }

  @Override
  public void call(Object value) {
    NavigationFragment.onEventClick(fragment, (NavigationItem) value);
  }
}
