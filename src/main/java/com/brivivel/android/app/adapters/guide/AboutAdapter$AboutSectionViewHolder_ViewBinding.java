/*
 * Assigns AboutSectionViewHolder's text view from the item view by id, throwing with the field
 * name if the id is missing or the view is not a TextView. unbind nulls the field again.
 */
package com.brivivel.android.app.adapters.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class AboutAdapter$AboutSectionViewHolder_ViewBinding implements Unbinder {
  private AboutAdapter.AboutSectionViewHolder target;

  public AboutAdapter$AboutSectionViewHolder_ViewBinding(AboutAdapter.AboutSectionViewHolder target,
      View view) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(view, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutAdapter.AboutSectionViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
