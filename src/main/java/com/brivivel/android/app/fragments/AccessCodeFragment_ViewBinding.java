/*
 * Butter Knife binding for AccessCodeFragment. The constructor finds the progress layout, access
 * code field and help view in the given root, stores them in the fragment's fields, and attaches
 * debounced click listeners that call onNeedHelpClick and onSubmitClick. unbind reverses this by
 * nulling the fragment's fields and detaching both listeners, and it can succeed only once.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

public class AccessCodeFragment_ViewBinding implements Unbinder {
  private AccessCodeFragment target;

  private View needHelpView;
  private View submitButtonView;

  public AccessCodeFragment_ViewBinding(final AccessCodeFragment fragment, View source) {
    this.target = fragment;

    // The required lookups throw if the id is absent or has the wrong type; the description string
    // names the field in that error.
    fragment.mProgressLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    fragment.mAccessCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.access_code, "field 'mAccessCode'", FloatLabelEditText.class);

    View view;
    // One view serves both as the needHelpIV field and as the click target for onNeedHelpClick.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.need_help, "field 'needHelpIV' and method 'onNeedHelpClick'");
    fragment.needHelpIV = view;
    needHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onNeedHelpClick();
      }
    });
    // The submit button is not stored on the fragment; it is kept here only so that unbind can
    // detach its listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.submit_button, "method 'onSubmitClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccessCodeFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLayout = null;
    target.mAccessCode = null;
    target.needHelpIV = null;

    needHelpView.setOnClickListener(null);
    needHelpView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
