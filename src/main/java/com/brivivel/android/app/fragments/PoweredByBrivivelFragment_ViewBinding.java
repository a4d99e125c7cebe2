/*
 * Wires the views of a PoweredByBrivivelFragment layout to that fragment. The constructor looks up
 * five required views and stores them in the fragment's fields. It then attaches click listeners
 * to three more views, and each listener calls one of the fragment's handlers. This class keeps
 * its own references to the three clickable views so that unbind can detach their listeners later.
 * unbind may run once; after it the fragment's bound fields are null again.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

public class PoweredByBrivivelFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private PoweredByBrivivelFragment target;

  private View requestADemoButtonView;

  private View contactUsEmailView;

  private View contactUsPhoneView;

  /**
   * Each lookup throws if the id is missing from source and puts the quoted description in its
   * message, so a layout without one of these views fails here instead of later with a null field.
   */
  public PoweredByBrivivelFragment_ViewBinding(final PoweredByBrivivelFragment target, View source) {
    this.target = target;

    View view;
    target.mAppIDView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.app_id, "field 'mAppIDView'", TextView.class);
    target.mProgressLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mNameEditText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'mNameEditText'", FloatLabelEditText.class);
    target.mEmailEditText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", FloatLabelEditText.class);
    target.mPhoneEditText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.phone_edit_text, "field 'mPhoneEditText'", FloatLabelEditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.request_a_demo_button, "method 'onRequestADemoClick'");
    requestADemoButtonView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onRequestADemoClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestADemoClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.contact_us_email, "method 'onContactUsViaEmailClick'");
    contactUsEmailView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactUsViaEmailClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.contact_us_phone, "method 'onContactUsViaCallClick'");
    contactUsPhoneView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactUsViaCallClick();
      }
    });
  }

  @Override
  public void unbind() {
    PoweredByBrivivelFragment target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppIDView = null;
    target.mProgressLayout = null;
    target.mNameEditText = null;
    target.mEmailEditText = null;
    target.mPhoneEditText = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that calls into the fragment.
    requestADemoButtonView.setOnClickListener(null);
    requestADemoButtonView = null;
    contactUsEmailView.setOnClickListener(null);
    contactUsEmailView = null;
    contactUsPhoneView.setOnClickListener(null);
    contactUsPhoneView = null;
  }
}
