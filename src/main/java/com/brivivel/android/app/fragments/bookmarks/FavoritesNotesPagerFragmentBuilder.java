/*
 * Builds a FavoritesNotesPagerFragment with appId and eventId as required arguments and featureId
 * as an optional one, stored in one Bundle. injectArguments reads them back into the fragment's
 * fields, throwing IllegalStateException when the arguments or a required key are missing.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.os.Bundle;

public final class FavoritesNotesPagerFragmentBuilder {
  /**
   * Both build methods attach this same Bundle to the fragment.
   */
  private final Bundle mArguments = new Bundle();

  public static FavoritesNotesPagerFragment newFavoritesNotesPagerFragment(String appId,
      String eventId) {
    return new FavoritesNotesPagerFragmentBuilder(appId, eventId).build();
  }

  public FavoritesNotesPagerFragmentBuilder(String appId, String eventId) {
    mArguments.putString("appId", appId);
    mArguments.putString("eventId", eventId);
  }

  public FavoritesNotesPagerFragmentBuilder featureId(String featureId) {
    mArguments.putString("featureId", featureId);
    return this;
  }

  /**
   * Checks eventId before appId; a present key with a null value still passes.
   */
  public static final void injectArguments(FavoritesNotesPagerFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("eventId")) {
      throw new IllegalStateException("required argument eventId is not set");
    }
    fragment.eventId = args.getString("eventId");
    if (!args.containsKey("appId")) {
      throw new IllegalStateException("required argument appId is not set");
    }
    fragment.appId = args.getString("appId");
    // Without a featureId key, the field is left unchanged.
    if(args != null && args.containsKey("featureId")) {
      fragment.featureId = args.getString("featureId");
    }
  }

  public FavoritesNotesPagerFragment build() {
    FavoritesNotesPagerFragment fragment = new FavoritesNotesPagerFragment();
    // Each call attaches this builder's Bundle, so fragments built from one builder share it.
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends FavoritesNotesPagerFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
