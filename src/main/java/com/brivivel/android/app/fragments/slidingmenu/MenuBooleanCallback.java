/*
 * Rx callback that hands the flag fixed at creation, plus each emitted value cast to
 * BaseAppFragment, to MenuHeaderHelper.showHasNew; a value of another type throws
 * ClassCastException.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.fragments.base.BaseAppFragment;

import rx.functions.Action1;

final class MenuBooleanCallback implements Action1 {
  private final boolean flag;

  private MenuBooleanCallback(boolean flag) {
    this.flag = flag;
  }

  public static Action1 create(boolean flag) {
    return new MenuBooleanCallback(flag);
  }

  @Override
  public void call(Object value) {
    MenuHeaderHelper.showHasNew(flag, (BaseAppFragment) value);
  }
}
