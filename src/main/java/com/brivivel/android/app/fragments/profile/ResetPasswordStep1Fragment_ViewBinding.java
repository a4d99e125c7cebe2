/*
 * Binds a ResetPasswordStep1Fragment to its layout with Butter Knife. The constructor fills the
 * email field and progress layout from the source view and sends debounced clicks on the
 * request-reset-code view to the fragment. unbind later undoes all of it.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

public class ResetPasswordStep1Fragment_ViewBinding implements Unbinder {
  private ResetPasswordStep1Fragment target;

  /**
   * Kept only so unbind can detach the click listener, which captures the fragment.
   */
  private View requestResetCodeView;

  public ResetPasswordStep1Fragment_ViewBinding(final ResetPasswordStep1Fragment target,
      View source) {
    this.target = target;

    View view;
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", FloatLabelEditText.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    view = Utils.findRequiredView(source, R.id.request_reset_code, "method 'onRequestResetCodeClick'");
    requestResetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestResetCodeClick();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordStep1Fragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailEditText = null;
    target.mProgressLayout = null;

    requestResetCodeView.setOnClickListener(null);
    requestResetCodeView = null;
  }
}
