/*
 * Connects LocationViewHolder's map, venue, address and click-frame fields to views found by id in
 * an item view, and clears them again on unbind. A lookup whose id is missing, or whose view has
 * the wrong type, throws an exception naming the field.
 */
package com.brivivel.android.app.adapters.events.card;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.google.android.gms.maps.MapView;

public class LocationViewHolder_ViewBinding implements Unbinder {
  private LocationViewHolder target;

  public LocationViewHolder_ViewBinding(LocationViewHolder target, View view) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(view, R.id.map_view, "field 'mapView'", MapView.class);
    target.venueView = Utils.findRequiredViewAsType(view, R.id.text_location_venue, "field 'venueView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(view, R.id.text_location_address, "field 'addressView'", TextView.class);
    // The click frame is taken as a plain View, and no listener is attached to it here.
    target.clickDelegate = Utils.findRequiredView(view, R.id.clickable_frame, "field 'clickDelegate'");
  }

  @Override
  public void unbind() {
    LocationViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.venueView = null;
    target.addressView = null;
    target.clickDelegate = null;
  }
}
