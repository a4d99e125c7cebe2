/*
 * Looks up the pager in the fragment's layout when constructed and stores it in the fragment's
 * field. A call to unbind clears that field, and a second call to unbind throws.
 */
package com.brivivel.android.app.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.brivivel.android.app.R;

/**
 * Binds PhotoDetailsFragment's pager.
 */
public class PhotoDetailsFragment_ViewBinding implements Unbinder {
  private PhotoDetailsFragment target;

  public PhotoDetailsFragment_ViewBinding(PhotoDetailsFragment target, View source) {
    this.target = target;

    target.mViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PhotoDetailsFragment target = this.target;
    // A second unbind finds target already null and fails here before touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
