/*
 * Rx callback that casts each emitted value to Feature and passes it, with the fragment captured
 * at creation, to the static NavigationFragment.onFeatureClick; a value of another type throws
 * ClassCastException.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.features.base.Feature;

import rx.functions.Action1;

final class NavigationFeatureCallback implements Action1 {
  private final NavigationFragment fragment;

  private NavigationFeatureCallback(NavigationFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(NavigationFragment fragment) {
    return new NavigationFeatureCallback(fragment);
  }

  @Override
  public void call(Object value) {
    NavigationFragment.onFeatureClick(fragment, (Feature) value);
  }
}
