/*
 * Fills the four injected fields of an EventCardFragment: two String ids, its presenter and its
 * KeenHelper. injectMembers asks each provider once per call and assigns the results in field
 * order. Each of the four static inject methods sets one field by itself, so a caller can inject
 * any subset.
 */
package com.brivivel.android.app.fragments.event;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects EventCardFragment's fields from the stage component.
 */
public final class EventCardFragment_MembersInjector implements MembersInjector<EventCardFragment> {
  private final Provider<String> appIdProvider;

  private final Provider<String> eventIdProvider;

  private final Provider<com.brivivel.android.app.mvp.events.EventCardPresenter> presenterProvider;

  private final Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider;

  /**
   * Order matters here: appId and eventId share the type Provider<String>, so passing them the
   * wrong way round compiles and silently swaps the two ids.
   */
  public EventCardFragment_MembersInjector(
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<com.brivivel.android.app.mvp.events.EventCardPresenter> presenterProvider,
      Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider) {
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
  }

  public static MembersInjector<EventCardFragment> create(
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<com.brivivel.android.app.mvp.events.EventCardPresenter> presenterProvider,
      Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider) {
    return new EventCardFragment_MembersInjector(appIdProvider, eventIdProvider, presenterProvider, keenHelperProvider);
  }

  @Override
  public void injectMembers(EventCardFragment instance) {
    // A null fragment is rejected before any provider is asked, so a failed call runs no get.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get runs at injection time. Whether two injections receive the same presenter or helper
    // depends on how the provider is bound, not on this class.
    instance.appId = appIdProvider.get();
    instance.eventId = eventIdProvider.get();
    instance.presenter = presenterProvider.get();
    instance.keenHelper = keenHelperProvider.get();
  }

  /**
   * Unlike injectMembers, these setters do not check instance for null. In Java the right side of
   * a field assignment is evaluated before the null target is detected, so the provider's get has
   * already run when the NullPointerException is thrown.
   */
  public static void injectAppId(EventCardFragment instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectEventId(EventCardFragment instance, Provider<String> eventIdProvider) {
    instance.eventId = eventIdProvider.get();
  }

  public static void injectPresenter(EventCardFragment instance, Provider<com.brivivel.android.app.mvp.events.EventCardPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectKeenHelper(EventCardFragment instance, Provider<com.brivivel.android.app.keen.KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }
}
