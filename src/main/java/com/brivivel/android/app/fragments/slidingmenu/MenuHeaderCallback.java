/*
 * Rx callback that asks a captured MenuHeaderHelper to open the captured profile, passing each
 * emitted value cast to BaseAppFragment.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.Profile;

import rx.functions.Action1;

final class MenuHeaderCallback implements Action1 {
  private final MenuHeaderHelper menuHelper;

  private final Profile profile;

  private MenuHeaderCallback(MenuHeaderHelper menuHelper, Profile profile) {
    this.menuHelper = menuHelper;
    this.profile = profile;
  }

  public static Action1 create(MenuHeaderHelper menuHelper, Profile profile) {
    return new MenuHeaderCallback(menuHelper, profile);
  }

  @Override
  public void call(Object value) {
    // The sibling callbacks use static helpers, but this call goes through the menuHelper
    // instance, so a null menuHelper fails here and not at creation.
    menuHelper.openProfile(profile, (BaseAppFragment) value);
  }
}
