/*
 * Writes a HelpEmailFragment's settingsProvider field from the Provider given at construction, as
 * Dagger's MembersInjector contract expects; the field is set directly, so it must stay visible
 * within this package.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects HelpEmailFragment's fields from the stage component.
 */
public final class HelpEmailFragment_MembersInjector implements MembersInjector<HelpEmailFragment> {
  private final Provider<com.brivivel.android.app.providers.datasets.AppSettingsProvider> settingsProviderProvider;

  public HelpEmailFragment_MembersInjector(
      Provider<com.brivivel.android.app.providers.datasets.AppSettingsProvider> settingsProviderProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, at get.
    assert settingsProviderProvider != null;
    this.settingsProviderProvider = settingsProviderProvider;
  }

  public static MembersInjector<HelpEmailFragment> create(
      Provider<com.brivivel.android.app.providers.datasets.AppSettingsProvider> settingsProviderProvider) {
    return new HelpEmailFragment_MembersInjector(settingsProviderProvider);
  }

  @Override
  public void injectMembers(HelpEmailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsProvider = settingsProviderProvider.get();
  }

  /**
   * Skips the null check, so a null instance fails on the field write.
   */
  public static void injectSettingsProvider(HelpEmailFragment instance, Provider<com.brivivel.android.app.providers.datasets.AppSettingsProvider> settingsProviderProvider) {
    instance.settingsProvider = settingsProviderProvider.get();
  }
}
