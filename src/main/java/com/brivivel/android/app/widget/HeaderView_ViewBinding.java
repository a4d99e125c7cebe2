/*
 * The constructor assigns all five HeaderView view fields in one pass, and unbind sets them back
 * to null; a binding can be unbound only once.
 */
package com.brivivel.android.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;

/**
 * Binds HeaderView's fields to views under source by id; a field is left null when the layout
 * inflated last lacks its id.
 */
public class HeaderView_ViewBinding implements Unbinder {
  private HeaderView target;

  public HeaderView_ViewBinding(HeaderView target) {
    // Uses the header itself as the root searched for the ids.
    this(target, target);
  }

  public HeaderView_ViewBinding(HeaderView target, View source) {
    this.target = target;

    target.mBannerImageView = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.banner_image_view, "field 'mBannerImageView'", ImageView.class);
    target.mHeadline = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.headline, "field 'mHeadline'", TextView.class);
    target.mDate = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mLocation = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.mBackgroudHeader = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.backgroud_header, "field 'mBackgroudHeader'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeaderView target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, which marks the binding as used.
    this.target = null;

    target.mBannerImageView = null;
    target.mHeadline = null;
    target.mDate = null;
    target.mLocation = null;
    target.mBackgroudHeader = null;
  }
}
