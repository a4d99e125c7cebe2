/*
 * Binds a simple event card: the base binder fills the name and date, then this one adds the icon.
 * Unbind clears the icon and then delegates to the base.
 */
package com.brivivel.android.app.adapters.events;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;

/**
 * Binds a simple event card's icon, after the name and date of the base card.
 */
public class SimpleEventCardAdapter$SimpleEventViewHolder_ViewBinding extends BaseEventCardAdapter$EventCardViewHolder_ViewBinding {
  private SimpleEventCardAdapter.SimpleEventViewHolder target;

  public SimpleEventCardAdapter$SimpleEventViewHolder_ViewBinding(SimpleEventCardAdapter.SimpleEventViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks event_card_icon or that view is not an ImageView.
    target.eventCardIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.event_card_icon, "field 'eventCardIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SimpleEventCardAdapter.SimpleEventViewHolder target = this.target;
    // A second unbind throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventCardIcon = null;

    super.unbind();
  }
}
