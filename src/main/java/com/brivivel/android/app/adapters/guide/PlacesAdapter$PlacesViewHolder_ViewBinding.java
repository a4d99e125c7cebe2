/*
 * Wires the four views of a place row into a PlacesViewHolder's fields by view id, and sets them
 * back to null on unbind.
 */
package com.brivivel.android.app.adapters.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class PlacesAdapter$PlacesViewHolder_ViewBinding implements Unbinder {
  private PlacesAdapter.PlacesViewHolder target;

  public PlacesAdapter$PlacesViewHolder_ViewBinding(PlacesAdapter.PlacesViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another type, so a broken layout fails when the row is bound.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'addressTextView'", TextView.class);
    target.mapPin = Utils.findRequiredViewAsType(source, R.id.map_pin, "field 'mapPin'", ImageView.class);
    target.bookmarksButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookmarksButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlacesAdapter.PlacesViewHolder target = this.target;
    // Unbinding works once: the target is dropped before its fields are cleared, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.addressTextView = null;
    target.mapPin = null;
    target.bookmarksButton = null;
  }
}
