/*
 * Packs a day id, a feature id and a page position into a fragment argument Bundle under the keys
 * dayId, featureId and position, and reads them back into a DayFragment's fields.
 */
package com.brivivel.android.app.fragments.schedule;

import android.os.Bundle;

public final class DayFragmentBuilder {
  private final Bundle mArguments;

  public DayFragmentBuilder(String dayId, String featureId, int position) {
    mArguments = new Bundle();
    mArguments.putString("dayId", dayId);
    mArguments.putString("featureId", featureId);
    mArguments.putInt("position", position);
  }

  public static DayFragment newDayFragment(String dayId, String featureId, int position) {
    return new DayFragmentBuilder(dayId, featureId, position).build();
  }

  /**
   * Throws IllegalStateException when the fragment has no arguments or lacks any key; keys are
   * checked in the order dayId, position, featureId, so only the first missing one is reported.
   */
  public static final void injectArguments(DayFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("dayId")) {
      throw new IllegalStateException("required argument dayId is not set");
    }
    fragment.dayId = (String) args.getString("dayId");
    if (!args.containsKey("position")) {
      throw new IllegalStateException("required argument position is not set");
    }
    fragment.position = (int) args.getInt("position");
    if (!args.containsKey("featureId")) {
      throw new IllegalStateException("required argument featureId is not set");
    }
    fragment.featureId = (String) args.getString("featureId");
  }

  public DayFragment build() {
    DayFragment fragment = new DayFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller supply its own DayFragment subclass instance, which receives the same arguments
   * as build().
   */
  public <F extends DayFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
