/*
 * Fills a speaker row holder's photo, name, position, company and bookmark button from the row's
 * view, and reads one pixel size from the resources. Unbind clears the view fields and may be
 * called only once.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binder of a speaker row: looks up each annotated view in the item view and fills the holder's
 * fields.
 */
public class SpeakerDelegate$SpeakerViewHolder_ViewBinding implements Unbinder {
  private SpeakerDelegate.SpeakerViewHolder target;

  public SpeakerDelegate$SpeakerViewHolder_ViewBinding(SpeakerDelegate.SpeakerViewHolder target,
      View source) {
    this.target = target;

    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'photoImageView'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.bookmarksButton = Utils.findRequiredViewAsType(source, R.id.bookmarks_button, "field 'bookmarksButton'", ImageView.class);

    // The size is read once per holder from the row's own context, so it follows that context's
    // configuration, such as screen density.
    Context context = source.getContext();
    Resources res = context.getResources();
    // dAvatarSize is a plain int and is not reset by unbind; only the view references are dropped.
    target.dAvatarSize = res.getDimensionPixelSize(R.dimen.margin_large);
  }

  @Override
  public void unbind() {
    SpeakerDelegate.SpeakerViewHolder target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImageView = null;
    target.name = null;
    target.position = null;
    target.company = null;
    target.bookmarksButton = null;
  }
}
