/*
 * Binds a featured event card by first letting the base binder fill its name and date, then
 * filling the card's header view. Unbind clears the header and then the base fields.
 */
package com.brivivel.android.app.adapters.events;

import android.view.View;
import com.brivivel.android.app.widget.HeaderView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;

/**
 * Binds a featured event card's header, after the name and date of the base card.
 */
public class FeaturedEventCardAdapter$FeaturedEventViewHolder_ViewBinding extends BaseEventCardAdapter$EventCardViewHolder_ViewBinding {
  private FeaturedEventCardAdapter.FeaturedEventViewHolder target;

  public FeaturedEventCardAdapter$FeaturedEventViewHolder_ViewBinding(FeaturedEventCardAdapter.FeaturedEventViewHolder target, View source) {
    // The base constructor runs first and fills the name and date fields.
    super(target, source);

    this.target = target;

    target.eventCardHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.featured_event_card_header, "field 'eventCardHeader'", HeaderView.class);
  }

  @Override
  public void unbind() {
    FeaturedEventCardAdapter.FeaturedEventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This class keeps its own target, so a repeated unbind throws here before the base is
    // reached.
    this.target = null;

    target.eventCardHeader = null;

    // The base unbind runs last and clears the name and date.
    super.unbind();
  }
}
