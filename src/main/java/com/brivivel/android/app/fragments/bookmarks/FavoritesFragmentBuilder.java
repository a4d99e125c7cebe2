package com.brivivel.android.app.fragments.bookmarks;

import android.os.Bundle;

/**
 * Creates FavoritesFragment with the app stage and the event (stage) whose component it injects
 * from, and copies them back into the fragment.
 */
public final class FavoritesFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Shorthand for a builder used once and then dropped.
   */
  public static FavoritesFragment newFavoritesFragment(String appId, String stageId) {
    return new FavoritesFragmentBuilder(appId, stageId).build();
  }

  public FavoritesFragmentBuilder(String appId, String stageId) {
    mArguments.putString("appId", appId);
    mArguments.putString("stageId", stageId);
  }

  /**
   * Must run before appId or stageId is read. It throws IllegalStateException when the fragment
   * has no arguments at all, or lacks either key.
   */
  public static final void injectArguments(FavoritesFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Both keys are required; a key present with a null value passes (a null stageId is the app
    // stage itself).
    if (!args.containsKey("appId")) {
      throw new IllegalStateException("required argument appId is not set");
    }
    fragment.appId = args.getString("appId");
    if (!args.containsKey("stageId")) {
      throw new IllegalStateException("required argument stageId is not set");
    }
    fragment.stageId = args.getString("stageId");
  }

  /**
   * Each call gives a new fragment, but every fragment gets this builder's one Bundle, so changing
   * one fragment's arguments changes them all.
   */
  public FavoritesFragment build() {
    FavoritesFragment fragment = new FavoritesFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Reuses one shared argument bundle, so fragments built from the same builder receive the same
   * Bundle instance.
   */
  public <F extends FavoritesFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
