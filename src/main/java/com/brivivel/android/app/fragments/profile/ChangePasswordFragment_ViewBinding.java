/*
 * Connects a ChangePasswordFragment to its inflated layout. The constructor looks up the progress
 * layout and both password fields by id and assigns them to the fragment. It also routes clicks on
 * the change-password view to onChangePasswordClicked through a debouncing listener. unbind undoes
 * all of this and may run only once.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * Holds the change-password view so that unbind can remove its click listener.
   */
  private View view2131755431;

  /**
   * findRequiredViewAsType throws if an id is missing or its view has the wrong type, so the
   * layout must contain all four ids used here.
   */
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPasswordEditText'", FloatLabelEditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.current_password, "field 'mPasswordEditText'", FloatLabelEditText.class);
    view = Utils.findRequiredView(source, R.id.change_password, "method 'onChangePasswordClicked'");
    view2131755431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLayout = null;
    target.mNewPasswordEditText = null;
    target.mPasswordEditText = null;

    view2131755431.setOnClickListener(null);
    view2131755431 = null;
  }
}
