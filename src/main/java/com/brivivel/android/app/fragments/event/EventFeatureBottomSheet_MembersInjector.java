/*
 * Gives an EventFeatureBottomSheet its EventFeaturePresenter under Dagger's MembersInjector
 * contract. create wraps a provider in an injector. injectMembers checks that the sheet is not
 * null, asks the provider once and stores the result in the sheet's presenter field.
 * injectPresenter makes that single write without the null check.
 */
package com.brivivel.android.app.fragments.event;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects EventFeatureBottomSheet's fields from the stage component.
 */
public final class EventFeatureBottomSheet_MembersInjector implements MembersInjector<EventFeatureBottomSheet> {
  private final Provider<com.brivivel.android.app.mvp.events.EventFeaturePresenter> presenterProvider;

  public EventFeatureBottomSheet_MembersInjector(
      Provider<com.brivivel.android.app.mvp.events.EventFeaturePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EventFeatureBottomSheet> create(
      Provider<com.brivivel.android.app.mvp.events.EventFeaturePresenter> presenterProvider) {
    return new EventFeatureBottomSheet_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EventFeatureBottomSheet instance) {
    // Checked first, so a null sheet never causes a presenter to be requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(EventFeatureBottomSheet instance, Provider<com.brivivel.android.app.mvp.events.EventFeaturePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
