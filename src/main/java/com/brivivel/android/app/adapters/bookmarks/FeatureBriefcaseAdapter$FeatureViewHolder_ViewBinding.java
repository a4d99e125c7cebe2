/*
 * Wires a FeatureBriefcaseAdapter.FeatureViewHolder to its row view. The constructor fills the
 * name, icon and count fields by id and loads the count background drawable, and unbind sets the
 * three view fields back to null.
 */
package com.brivivel.android.app.adapters.bookmarks;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class FeatureBriefcaseAdapter$FeatureViewHolder_ViewBinding implements Unbinder {
  private FeatureBriefcaseAdapter.FeatureViewHolder target;

  public FeatureBriefcaseAdapter$FeatureViewHolder_ViewBinding(FeatureBriefcaseAdapter.FeatureViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view with that id is missing or has another type, and
    // names the field in its message.
    target.featureName = Utils.findRequiredViewAsType(source, R.id.feature_name, "field 'featureName'", TextView.class);
    target.featureIcon = Utils.findRequiredViewAsType(source, R.id.feature_icon, "field 'featureIcon'", ImageView.class);
    target.briefcasesCount = Utils.findRequiredViewAsType(source, R.id.briefcase_count, "field 'briefcasesCount'", CheckedTextView.class);
    // Each binding loads its own copy of the drawable from the row's context.
    target.countBackground = ContextCompat.getDrawable(source.getContext(), R.drawable.bg_bookmarks_count);
  }

  @Override
  public void unbind() {
    FeatureBriefcaseAdapter.FeatureViewHolder target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureName = null;
    target.featureIcon = null;
    target.briefcasesCount = null;
  }
}
