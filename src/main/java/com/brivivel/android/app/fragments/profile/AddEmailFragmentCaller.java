/*
 * Adapts AddEmailFragment.reloadProfile to an RxJava Func1: each call casts its argument to String
 * and passes it, with the fragment held since creation, to that static method.
 */
package com.brivivel.android.app.fragments.profile;

import rx.functions.Func1;

final class AddEmailFragmentCaller implements Func1 {
  private final AddEmailFragment fragment;

  private AddEmailFragmentCaller(AddEmailFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 create(AddEmailFragment fragment) {
    return new AddEmailFragmentCaller(fragment);
  }

  @Override
  public Object call(Object p0) {
    return AddEmailFragment.reloadProfile(fragment, (String) p0);
  }
}
