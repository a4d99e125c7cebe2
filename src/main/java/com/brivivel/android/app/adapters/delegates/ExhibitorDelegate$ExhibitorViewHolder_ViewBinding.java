/*
 * Fills an exhibitor row holder's photo, name, booth and bookmark button from the row's view,
 * using ButterKnife's Unbinder. It clears them again on unbind, which may be called only once.
 */
package com.brivivel.android.app.adapters.delegates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binder of an exhibitor row: looks up each annotated view in the item view and fills the holder's
 * fields.
 */
public class ExhibitorDelegate$ExhibitorViewHolder_ViewBinding implements Unbinder {
  private ExhibitorDelegate.ExhibitorViewHolder target;

  public ExhibitorDelegate$ExhibitorViewHolder_ViewBinding(ExhibitorDelegate.ExhibitorViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view or the view is not of the given type,
    // so a layout without one of these views fails when the row is created.
    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'photoImageView'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.company_name_text_view, "field 'name'", TextView.class);
    target.booth = Utils.findRequiredViewAsType(source, R.id.booth_text_view, "field 'booth'", TextView.class);
    target.bookmarkButton = Utils.findRequiredViewAsType(source, R.id.bookmarks_button, "field 'bookmarkButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExhibitorDelegate.ExhibitorViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImageView = null;
    target.name = null;
    target.booth = null;
    target.bookmarkButton = null;
  }
}
