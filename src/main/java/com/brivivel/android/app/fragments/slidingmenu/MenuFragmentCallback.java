/*
 * Rx callback that calls MenuHeaderHelper.openFragment with the fragment captured at creation and
 * each emitted value cast to BaseAppFragment; a value of another type throws ClassCastException.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.fragments.base.BaseAppFragment;

import rx.functions.Action1;

final class MenuFragmentCallback implements Action1 {
  private final BaseAppFragment fragment;

  private MenuFragmentCallback(BaseAppFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(BaseAppFragment fragment) {
    return new MenuFragmentCallback(fragment);
  }

  @Override
  public void call(Object value) {
    MenuHeaderHelper.openFragment(fragment, (BaseAppFragment) value);
  }
}
