/*
 * Assigns both switches from the root view at construction and nulls them on unbind, which works
 * only once.
 */
package com.brivivel.android.app.fragments.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.SwitchCompatFix;

/**
 * Binds the two switches of the notification settings.
 */
public class NotificationSettingsFragment_ViewBinding implements Unbinder {
  private NotificationSettingsFragment target;

  public NotificationSettingsFragment_ViewBinding(NotificationSettingsFragment target, View source) {
    this.target = target;

    // Both switches must be in the layout as SwitchCompatFix, or the lookup throws.
    target.notificationsSwitch = Utils.findRequiredViewAsType(source, R.id.notifications_switch, "field 'notificationsSwitch'", SwitchCompatFix.class);
    target.soundSwitch = Utils.findRequiredViewAsType(source, R.id.sound_switch, "field 'soundSwitch'", SwitchCompatFix.class);
  }

  @Override
  public void unbind() {
    NotificationSettingsFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationsSwitch = null;
    target.soundSwitch = null;
  }
}
