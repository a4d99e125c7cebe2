/*
 * Binds the help screen: help_email goes into mHelpEmailBtn and calls emailSupport when clicked,
 * and help_text goes into mHelpTextView; unbind reverses both.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;

public class HelpEmailFragment_ViewBinding implements Unbinder {
  private HelpEmailFragment target;

  private View view2131755468;

  public HelpEmailFragment_ViewBinding(final HelpEmailFragment target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.help_email, "field 'mHelpEmailBtn' and method 'emailSupport'");
    target.mHelpEmailBtn = view;
    // The clicked view is also kept here so unbind can remove its listener after the target's
    // fields are cleared.
    view2131755468 = view;
    // ButterKnife's debouncing listener calls doClick and ignores repeated clicks that arrive in
    // quick succession.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emailSupport();
      }
    });
    target.mHelpTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.help_text, "field 'mHelpTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHelpEmailBtn = null;
    target.mHelpTextView = null;

    view2131755468.setOnClickListener(null);
    view2131755468 = null;
  }
}
