package com.brivivel.android.app.adapters.events.features;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the sponsor holder's views.
 */
public class SponsorViewHolder_ViewBinding implements Unbinder {
  private SponsorViewHolder target;

  public SponsorViewHolder_ViewBinding(SponsorViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the layout lacks the id or holds another view
    // class there, so a layout change fails at bind time.
    target.sponsorTextView = Utils.findRequiredViewAsType(source, R.id.sponsor_text_view, "field 'sponsorTextView'", TextView.class);
    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'photoImageView'", RoundedImageView.class);
    target.bookmarksButton = Utils.findRequiredViewAsType(source, R.id.bookmarks_button, "field 'bookmarksButton'", ImageView.class);
    target.levelTextView = Utils.findRequiredViewAsType(source, R.id.level_text_view, "field 'levelTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SponsorViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sponsorTextView = null;
    target.photoImageView = null;
    target.bookmarksButton = null;
    target.levelTextView = null;
  }
}
