/*
 * Fills the name and date text views of an event card holder. This is the base that the featured
 * and simple card binders extend.
 */
package com.brivivel.android.app.adapters.events;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.android.app.R;

/**
 * Binds an event card row's name and date.
 */
public class BaseEventCardAdapter$EventCardViewHolder_ViewBinding implements Unbinder {
  private BaseEventCardAdapter.EventCardViewHolder target;

  public BaseEventCardAdapter$EventCardViewHolder_ViewBinding(BaseEventCardAdapter.EventCardViewHolder target, View source) {
    this.target = target;

    target.eventCardName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.event_card_name, "field 'eventCardName'", TextView.class);
    target.eventCardDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.event_card_date, "field 'eventCardDate'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseEventCardAdapter.EventCardViewHolder target = this.target;
    // Subclasses call this unbind last, after clearing their own fields; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventCardName = null;
    target.eventCardDate = null;
  }
}
