/*
 * Adds the speaker photo to the views bound by BaseDetailsFragment_ViewBinding, and on unbind
 * clears it before the parent clears its own views.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;

/**
 * Binds the speaker's photo on top of the details bindings set up by the parent.
 */
public class SpeakerFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  private SpeakerFragment target;

  public SpeakerFragment_ViewBinding(SpeakerFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout has no view with this id or that view is not an ImageView.
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'mPhotoView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpeakerFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;

    super.unbind();
  }
}
