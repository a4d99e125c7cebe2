/*
 * The constructor looks up eight views in the inflated layout and assigns them to the fragment's
 * fields, then wires the save button to onSaveClick. unbind nulls those fields and removes the
 * click listener, and may run only once per binding.
 */
package com.brivivel.android.app.fragments.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

/**
 * Binds the profile editor's fields and its save click; unbind() reverses every assignment made
 * here.
 */
public class ProfileSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it and uses that to detect a second call.
   */
  private ProfileSettingsFragment target;

  /**
   * Kept so that unbind can take the listener off the save button.
   */
  private View saveView;

  public ProfileSettingsFragment_ViewBinding(final ProfileSettingsFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has the wrong class, and the quoted text
    // names the field in that error.
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.profile_settings_message, "field 'mMessageView'", TextView.class);
    target.mFirstNameEditText = Utils.findRequiredViewAsType(source, R.id.first_name_edit_text, "field 'mFirstNameEditText'", FloatLabelEditText.class);
    target.mLastNameEditText = Utils.findRequiredViewAsType(source, R.id.last_name_edit_text, "field 'mLastNameEditText'", FloatLabelEditText.class);
    target.mCompanyEditText = Utils.findRequiredViewAsType(source, R.id.company_edit_text, "field 'mCompanyEditText'", FloatLabelEditText.class);
    target.mPositionEditText = Utils.findRequiredViewAsType(source, R.id.position_edit_text, "field 'mPositionEditText'", FloatLabelEditText.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.contact_email_edit_text, "field 'mEmailEditText'", FloatLabelEditText.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_edit_text, "field 'mPhoneEditText'", FloatLabelEditText.class);
    // Only the click is bound; the button itself is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onSaveClick'");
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
    ProfileSettingsFragment target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as spent even if a later step fails.
    this.target = null;

    target.mProgressLayout = null;
    target.mMessageView = null;
    target.mFirstNameEditText = null;
    target.mLastNameEditText = null;
    target.mCompanyEditText = null;
    target.mPositionEditText = null;
    target.mEmailEditText = null;
    target.mPhoneEditText = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which the
    // button would otherwise keep.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
