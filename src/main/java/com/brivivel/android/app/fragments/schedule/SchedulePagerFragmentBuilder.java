package com.brivivel.android.app.fragments.schedule;

import android.os.Bundle;

/**
 * Packs the schedule feature's id, and the title the toolbar shows, into SchedulePagerFragment's
 * arguments; injectArguments reads the id back into the fragment.
 */
public final class SchedulePagerFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * The feature id is the one argument injectArguments requires, so the constructor takes it; the
   * title is optional.
   */
  public SchedulePagerFragmentBuilder(String featureId) {
    mArguments.putString("featureId", featureId);
  }

  public SchedulePagerFragmentBuilder title(String title) {
    mArguments.putString("title", title);
    return this;
  }

  /**
   * Fails with IllegalStateException when the arguments or the feature id are missing.
   */
  public static final void injectArguments(SchedulePagerFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // containsKey checks presence only, so a null id passed to the constructor gets through and is
    // injected as null.
    if (!args.containsKey("featureId")) {
      throw new IllegalStateException("required argument featureId is not set");
    }
    fragment.featureId = args.getString("featureId");
  }

  public SchedulePagerFragment build() {
    SchedulePagerFragment fragment = new SchedulePagerFragment();
    // The builder hands over its own bundle, so fragments built twice from one builder share one
    // arguments bundle.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
