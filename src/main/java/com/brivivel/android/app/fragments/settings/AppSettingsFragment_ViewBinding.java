/*
 * A Butter Knife binder for AppSettingsFragment. The constructor looks up the switch and the
 * email/password TextView into the fragment's fields. It also attaches debounced click listeners
 * that call the fragment's six @OnClick methods. Each clicked view is stored in a field so that
 * unbind can detach its listener later. unbind nulls the fragment fields and those listeners, and
 * it may run only once.
 */
package com.brivivel.android.app.fragments.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.SwitchCompatFix;

public class AppSettingsFragment_ViewBinding implements Unbinder {
  private AppSettingsFragment target;

  /**
   * This and the following View fields hold the clicked views only so that unbind can remove their
   * listeners.
   */
  private View view2131755371;

  private View view2131755369;

  private View view2131755368;

  private View view2131755364;

  private View view2131755370;

  private View view2131755366;

  public AppSettingsFragment_ViewBinding(final AppSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.privateMessagesSwitch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.private_messages_switch, "field 'privateMessagesSwitch'", SwitchCompatFix.class);
    target.changeEmailPasswd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.profile_email_pswd_edit_settings, "field 'changeEmailPasswd'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.logout, "method 'onLogoutClick'");
    view2131755371 = view;
    // A DebouncingOnClickListener ignores a click that arrives right after another debounced click
    // was handled, so quick double taps don't open a screen twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.private_policy, "method 'openPrivatePolicy'");
    view2131755369 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPrivatePolicy();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.terms_of_services, "method 'openTermsOfServices'");
    view2131755368 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTermsOfServices();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.profile_edit_settings, "method 'onEditProfile'");
    view2131755364 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfile();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.device_manage, "method 'manageDevices'");
    view2131755370 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageDevices();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.notifications_settings, "method 'onEditNotifications'");
    view2131755366 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditNotifications();
      }
    });
  }

  @Override
  public void unbind() {
    AppSettingsFragment target = this.target;
    // A second unbind finds target null and fails, instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the other work, so any later unbind hits the guard above.
    this.target = null;

    target.privateMessagesSwitch = null;
    target.changeEmailPasswd = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps it reachable.
    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755369.setOnClickListener(null);
    view2131755369 = null;
    view2131755368.setOnClickListener(null);
    view2131755368 = null;
    view2131755364.setOnClickListener(null);
    view2131755364 = null;
    view2131755370.setOnClickListener(null);
    view2131755370 = null;
    view2131755366.setOnClickListener(null);
    view2131755366 = null;
  }
}
