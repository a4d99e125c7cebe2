/*
 * Builds a new KeenHelper on every get(). The collection name from its provider goes into the
 * constructor. The members injector then fills the remaining fields before the helper is returned,
 * so callers never receive a half-injected instance.
 */
package com.brivivel.android.app.keen;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Makes a KeenHelper for the stage's app id (its collection) and injects its fields.
 */
public final class KeenHelper_Factory implements Factory<KeenHelper> {
  private final MembersInjector<KeenHelper> keenHelperMembersInjector;

  private final Provider<String> collectionNameProvider;

  public KeenHelper_Factory(MembersInjector<KeenHelper> keenHelperMembersInjector,
      Provider<String> collectionNameProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider
    // surfaces later, when get() calls it.
    assert keenHelperMembersInjector != null;
    this.keenHelperMembersInjector = keenHelperMembersInjector;
    assert collectionNameProvider != null;
    this.collectionNameProvider = collectionNameProvider;
  }

  @Override
  public KeenHelper get() {
    return MembersInjectors.injectMembers(keenHelperMembersInjector,
        new KeenHelper(collectionNameProvider.get()));
  }

  public static Factory<KeenHelper> create(MembersInjector<KeenHelper> keenHelperMembersInjector,
      Provider<String> collectionNameProvider) {
    return new KeenHelper_Factory(keenHelperMembersInjector, collectionNameProvider);
  }
}
