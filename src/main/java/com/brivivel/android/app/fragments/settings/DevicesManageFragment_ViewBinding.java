/*
 * Assigns the progress frame and the devices list from the root view at construction, and nulls
 * both on unbind, which throws if called a second time.
 */
package com.brivivel.android.app.fragments.settings;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ProgressLayout;

/**
 * Binds the progress frame and the devices list.
 */
public class DevicesManageFragment_ViewBinding implements Unbinder {
  private DevicesManageFragment target;

  public DevicesManageFragment_ViewBinding(DevicesManageFragment target, View source) {
    this.target = target;

    // Both ids must be in the layout with these types, or the lookup throws.
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mDevicesLayout = Utils.findRequiredViewAsType(source, R.id.devices_layout, "field 'mDevicesLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DevicesManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLayout = null;
    target.mDevicesLayout = null;
  }
}
