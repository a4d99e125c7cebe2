/*
 * Finds the need_help view in the inflated layout and, when it exists, routes its clicks to
 * onNeedHelpClick; unbind detaches that listener and clears the references.
 */
package com.brivivel.android.app.fragments.base;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivel.android.app.R;

/**
 * Binds the help icon of the access-code field, which not every login screen has.
 */
public class BaseLoginFragment_ViewBinding implements Unbinder {
  private BaseLoginFragment target;

  private View needHelpView;

  public BaseLoginFragment_ViewBinding(final BaseLoginFragment target, View source) {
    this.target = target;

    // The lookup may return null for layouts without the help icon, and then no listener is set.
    View view = source.findViewById(R.id.need_help);
    if (view != null) {
      needHelpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNeedHelpClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding works only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    if (needHelpView != null) {
      needHelpView.setOnClickListener(null);
      needHelpView = null;
    }
  }
}
