/*
 * Connects a FeatureViewHolder to its layout. The constructor finds the icon image and name text
 * views in the source view and resolves three colours: normal text, normal image and the selected
 * state. unbind releases the two view references.
 */
package com.brivivel.android.app.adapters.navigation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class FeatureViewHolder_ViewBinding implements Unbinder {
  private FeatureViewHolder target;

  public FeatureViewHolder_ViewBinding(FeatureViewHolder target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon_image_view, "field 'iconImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
    Context context = source.getContext();
    // The colours are plain ints read once from the source view's context, so unbind leaves them
    // as they are.
    target.textColorNormal = android.support.v4.content.ContextCompat.getColor(context, R.color.charcoal_grey);
    target.imageColorNormal = android.support.v4.content.ContextCompat.getColor(context, R.color.steel);
    target.colorSelected = android.support.v4.content.ContextCompat.getColor(context, R.color.dark_blue_sky);
  }

  @Override
  public void unbind() {
    FeatureViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.nameTextView = null;
  }
}
