/*
 * Finds ChangeEmailFragment's three views by id in the given root view, writes them into its
 * fields, and wires the save button to onSaveClick. A missing or wrongly typed view makes the
 * constructor throw. unbind may run once: it clears the target and then every view field and the
 * click listener.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

/**
 * Binds ChangeEmailFragment's views and its save click; unbind() reverses every assignment made here.
 */
public class ChangeEmailFragment_ViewBinding implements Unbinder {
  private ChangeEmailFragment target;

  private View saveView;

  public ChangeEmailFragment_ViewBinding(final ChangeEmailFragment target, View source) {
    this.target = target;

    View view;
    // The description string only names the field in the exception thrown when the view is missing
    // or has the wrong type.
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", FloatLabelEditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'mPasswordEditText'", FloatLabelEditText.class);
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onSaveClick'");
    // Kept only so unbind can detach the listener.
    saveView = view;
    // Debounced so a double tap saves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeEmailFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLayout = null;
    target.mEmailEditText = null;
    target.mPasswordEditText = null;

    // Detaching the listener drops its captured reference to the fragment.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
