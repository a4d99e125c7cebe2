package com.brivivel.android.app.adapters.events.features;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the exhibitor holder's views.
 */
public class ExhibitorViewHolder_ViewBinding implements Unbinder {
  private ExhibitorViewHolder target;

  public ExhibitorViewHolder_ViewBinding(ExhibitorViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the layout lacks the id or holds another view
    // class there, so a layout change fails at bind time.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.company_name_text_view, "field 'nameView'", TextView.class);
    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'photoImageView'", RoundedImageView.class);
    target.bookmarkButton = Utils.findRequiredViewAsType(source, R.id.bookmarks_button, "field 'bookmarkButton'", ImageView.class);
    target.boothView = Utils.findRequiredViewAsType(source, R.id.booth_text_view, "field 'boothView'", TextView.class);
  }

  @Override
  public void unbind() {
    ExhibitorViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.photoImageView = null;
    target.bookmarkButton = null;
    target.boothView = null;
  }
}
