/*
 * Sets an AttendeeFilterFragment's badgeTagsDataset from the Provider given at construction.
 * injectMembers rejects a null fragment before it touches the provider, and it calls get once per
 * injection. injectBadgeTagsDataset makes the same assignment from a provider the caller passes,
 * and it does no null check of its own.
 */
package com.brivivel.android.app.fragments.guide.filter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects AttendeeFilterFragment's fields from the stage component.
 */
public final class AttendeeFilterFragment_MembersInjector implements MembersInjector<AttendeeFilterFragment> {
  private final Provider<com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset> badgeTagsDatasetProvider;

  public AttendeeFilterFragment_MembersInjector(
      Provider<com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset> badgeTagsDatasetProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException at the first injection.
    assert badgeTagsDatasetProvider != null;
    this.badgeTagsDatasetProvider = badgeTagsDatasetProvider;
  }

  public static MembersInjector<AttendeeFilterFragment> create(
      Provider<com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset> badgeTagsDatasetProvider) {
    return new AttendeeFilterFragment_MembersInjector(badgeTagsDatasetProvider);
  }

  @Override
  public void injectMembers(AttendeeFilterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.badgeTagsDataset = badgeTagsDatasetProvider.get();
  }

  public static void injectBadgeTagsDataset(AttendeeFilterFragment instance, Provider<com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset> badgeTagsDatasetProvider) {
    instance.badgeTagsDataset = badgeTagsDatasetProvider.get();
  }
}
