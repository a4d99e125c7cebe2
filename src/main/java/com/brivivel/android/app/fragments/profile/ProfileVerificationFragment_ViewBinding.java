/*
 * Connects ProfileVerificationFragment after the base login binding. The progress layout and
 * message text are assigned by id, and the continue view calls onCheckClick through a debouncing
 * listener. unbind clears the fields and the listener before unbinding the superclass, and it
 * throws if called twice.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_ViewBinding;
import com.brivivel.android.app.widget.ProgressLayout;

public class ProfileVerificationFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  private ProfileVerificationFragment target;

  /**
   * The continue view, kept so that its listener can be removed in unbind.
   */
  private View view2131755521;

  public ProfileVerificationFragment_ViewBinding(final ProfileVerificationFragment target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
    target.messageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTV'", TextView.class);
    // Only a click method is bound to this view; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.continue_action, "method 'onCheckClick'");
    view2131755521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileVerificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLayout = null;
    target.messageTV = null;

    view2131755521.setOnClickListener(null);
    view2131755521 = null;

    super.unbind();
  }
}
