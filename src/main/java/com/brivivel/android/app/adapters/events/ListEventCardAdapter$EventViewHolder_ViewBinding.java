/*
 * Connects an EventViewHolder's fields to the views in its item layout and clears them again. The
 * constructor looks up each required view by id under the source view and stores it on the target.
 * unbind drops every reference and may run only once.
 */
package com.brivivel.android.app.adapters.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class ListEventCardAdapter$EventViewHolder_ViewBinding implements Unbinder {
  private ListEventCardAdapter.EventViewHolder target;

  public ListEventCardAdapter$EventViewHolder_ViewBinding(ListEventCardAdapter.EventViewHolder target,
      View source) {
    this.target = target;

    // The string names the field in the error raised when a required view is missing or has the
    // wrong type.
    target.eventCardName = Utils.findRequiredViewAsType(source, R.id.event_card_name, "field 'eventCardName'", TextView.class);
    target.eventCardDate = Utils.findRequiredViewAsType(source, R.id.event_card_date, "field 'eventCardDate'", TextView.class);
    target.eventCardIcon = Utils.findRequiredViewAsType(source, R.id.event_card_icon, "field 'eventCardIcon'", ImageView.class);
    // eventCardCheckout is typed as a plain View, so no type is passed for a cast.
    target.eventCardCheckout = Utils.findRequiredView(source, R.id.event_card_checkout, "field 'eventCardCheckout'");
  }

  @Override
  public void unbind() {
    ListEventCardAdapter.EventViewHolder target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventCardName = null;
    target.eventCardDate = null;
    target.eventCardIcon = null;
    target.eventCardCheckout = null;
  }
}
