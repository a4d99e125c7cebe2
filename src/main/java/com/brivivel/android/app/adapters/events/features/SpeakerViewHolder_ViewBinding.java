package com.brivivel.android.app.adapters.events.features;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the speaker holder's views and its avatar size.
 */
public class SpeakerViewHolder_ViewBinding implements Unbinder {
  private SpeakerViewHolder target;

  public SpeakerViewHolder_ViewBinding(SpeakerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the layout lacks the id or holds another view
    // class there, so a layout change fails at bind time.
    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'photoImageView'", RoundedImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.positionView = Utils.findRequiredViewAsType(source, R.id.position, "field 'positionView'", TextView.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyView'", TextView.class);
    target.bookmarksButton = Utils.findRequiredViewAsType(source, R.id.bookmarks_button, "field 'bookmarksButton'", ImageView.class);
    // getDimensionPixelSize rounds to whole pixels, at least 1 for a nonzero size; as an int it
    // needs no clearing on unbind.
    target.avatarSize = source.getContext().getResources().getDimensionPixelSize(R.dimen.event_feature_avatar_size);
  }

  @Override
  public void unbind() {
    SpeakerViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImageView = null;
    target.nameView = null;
    target.positionView = null;
    target.companyView = null;
    target.bookmarksButton = null;
  }
}
