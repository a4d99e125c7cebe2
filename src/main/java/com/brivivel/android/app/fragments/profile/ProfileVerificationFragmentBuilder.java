/*
 * Carries the required email and password into a ProfileVerificationFragment's arguments and reads
 * them back. The constructor stores both values, and build or newProfileVerificationFragment
 * attaches the Bundle. injectArguments, run on the fragment, throws IllegalStateException when the
 * Bundle or either key is absent.
 */
package com.brivivel.android.app.fragments.profile;

import android.os.Bundle;

/**
 * Builds the verification screen with its required email and password arguments.
 * injectArguments reads them back into the fragment.
 */
public final class ProfileVerificationFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Both keys are always written, even with null values, so a fragment from this builder passes
   * the presence checks.
   */
  public ProfileVerificationFragmentBuilder(String email, String password) {
    mArguments.putString("email", email);
    mArguments.putString("password", password);
  }

  public static ProfileVerificationFragment newProfileVerificationFragment(String email, String password) {
    return new ProfileVerificationFragmentBuilder(email, password).build();
  }

  public static final void injectArguments(ProfileVerificationFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // The check is for the key's presence only, so a null value still counts as set and is copied
    // as null.
    if (!args.containsKey("email")) {
      throw new IllegalStateException("required argument email is not set");
    }
    // email is assigned before password is checked, so a missing password throws after email has
    // already been set on the fragment.
    fragment.email = args.getString("email");
    if (!args.containsKey("password")) {
      throw new IllegalStateException("required argument password is not set");
    }
    fragment.password = args.getString("password");
  }

  public ProfileVerificationFragment build() {
    ProfileVerificationFragment fragment = new ProfileVerificationFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends ProfileVerificationFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
