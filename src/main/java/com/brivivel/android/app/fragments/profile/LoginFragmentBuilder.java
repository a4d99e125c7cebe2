/*
 * Collects the optional email and nextEventId into a Bundle and attaches it to a LoginFragment;
 * injectArguments later reads them back. A key is copied only when present, so an unset one leaves
 * the fragment's field unchanged, and a key set to null still copies null.
 */
package com.brivivel.android.app.fragments.profile;

import android.os.Bundle;

/**
 * Builds login arguments; injectArguments copies them back into the fragment's fields.
 */
public final class LoginFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public LoginFragmentBuilder email(String email) {
    mArguments.putString("email", email);
    return this;
  }

  public LoginFragmentBuilder nextEventId(String nextEventId) {
    mArguments.putString("nextEventId", nextEventId);
    return this;
  }

  public static final void injectArguments(LoginFragment fragment) {
    Bundle args = fragment.getArguments();
    // A fragment with no arguments at all is not an error; both fields keep their current values.
    if (args != null && args.containsKey("nextEventId")) {
      fragment.nextEventId = args.getString("nextEventId");
    }
    if (args != null && args.containsKey("email")) {
      fragment.email = args.getString("email");
    }
  }

  public LoginFragment build() {
    LoginFragment fragment = new LoginFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * This lets a subclass instance receive the same arguments; the builder's own Bundle is the one
   * attached.
   */
  public <F extends LoginFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
