/*
 * Assigns NewsAdapter.ViewHolder's photo, placeholder, time, title and description views from a
 * row by id, and nulls all five on unbind. Each lookup checks that the id exists and the view has
 * the expected type, throwing an exception naming the field otherwise. A mismatched layout
 * therefore fails when the binding is built rather than on first use.
 */
package com.brivivel.android.app.adapters.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolder target;

  public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View view) {
    this.target = target;

    target.photoImageView = Utils.findRequiredViewAsType(view, R.id.photo_image_view, "field 'photoImageView'", ImageView.class);
    // Photo and placeholder are two separate image views, and both must be present in the layout.
    target.placeholderImageView = Utils.findRequiredViewAsType(view, R.id.placeholder_image_view, "field 'placeholderImageView'", ImageView.class);
    target.timeTextView = Utils.findRequiredViewAsType(view, R.id.time_text_view, "field 'timeTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(view, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(view, R.id.description_text_view, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolder target = this.target;
    // Once target is cleared, a further unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImageView = null;
    target.placeholderImageView = null;
    target.timeTextView = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
  }
}
