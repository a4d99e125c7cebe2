/*
 * Sets NewNoteFragment's two injected fields from providers. The constructor or create keeps the
 * providers. injectMembers calls get on each once per injection and writes the results into the
 * fragment; the two static methods do the same for one field at a time.
 */
package com.brivivel.android.app.fragments.note;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects NewNoteFragment's fields from the stage component.
 */
public final class NewNoteFragment_MembersInjector implements MembersInjector<NewNoteFragment> {
  private final Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider;

  private final Provider<String> briefcaseEventIdProvider;

  public NewNoteFragment_MembersInjector(
      Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider,
      Provider<String> briefcaseEventIdProvider) {
    // Java asserts run only when assertions are enabled, so otherwise a null provider fails later,
    // at get.
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert briefcaseEventIdProvider != null;
    this.briefcaseEventIdProvider = briefcaseEventIdProvider;
  }

  public static MembersInjector<NewNoteFragment> create(
      Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider,
      Provider<String> briefcaseEventIdProvider) {
    return new NewNoteFragment_MembersInjector(briefcaseHelperProvider, briefcaseEventIdProvider);
  }

  @Override
  public void injectMembers(NewNoteFragment instance) {
    // Checked explicitly because a null instance would otherwise fail on the first field write
    // with a less clear error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so whether fragments share one helper depends on
    // the provider's scope.
    instance.briefcaseHelper = briefcaseHelperProvider.get();
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
  }

  public static void injectBriefcaseHelper(NewNoteFragment instance, Provider<com.brivivel.android.app.persistance.BriefcaseHelper> briefcaseHelperProvider) {
    instance.briefcaseHelper = briefcaseHelperProvider.get();
  }

  public static void injectBriefcaseEventId(NewNoteFragment instance, Provider<String> briefcaseEventIdProvider) {
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
  }
}
