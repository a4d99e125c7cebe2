/*
 * Fills a sponsor row holder's photo, name text, level text and bookmark button from the row's
 * view. Unbind nulls them again and is allowed only once.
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
 * Binder of a sponsor row: looks up each annotated view in the item view and fills the holder's
 * fields.
 */
public class SponsorDelegate$SponsorsViewHolder_ViewBinding implements Unbinder {
  private SponsorDelegate.SponsorsViewHolder target;

  public SponsorDelegate$SponsorsViewHolder_ViewBinding(SponsorDelegate.SponsorsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a
    // mismatched layout fails at bind time rather than later.
    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'photoImageView'", RoundedImageView.class);
    target.sponsorTextView = Utils.findRequiredViewAsType(source, R.id.sponsor_text_view, "field 'sponsorTextView'", TextView.class);
    target.levelTextView = Utils.findRequiredViewAsType(source, R.id.level_text_view, "field 'levelTextView'", TextView.class);
    target.bookmarksButton = Utils.findRequiredViewAsType(source, R.id.bookmarks_button, "field 'bookmarksButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    SponsorDelegate.SponsorsViewHolder target = this.target;
    // Nulling the target first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImageView = null;
    target.sponsorTextView = null;
    target.levelTextView = null;
    target.bookmarksButton = null;
  }
}
