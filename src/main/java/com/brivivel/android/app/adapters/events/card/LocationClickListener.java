package com.brivivel.android.app.adapters.events.card;

import android.view.View;

import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.adapters.sections.action.ItemClickListenerImpl;

/**
 * Hands a tap on the card's map to the click listener.
 */
public class LocationClickListener extends ItemClickListenerImpl<AbstractItemViewHolder, EventCardItem> {

    @Override
    public void addAction(AbstractItemViewHolder holder, EventCardItem item) {
        // Other card rows get no click from this listener.
        if (item.getType() == EventCardItem.Type.LOCATION) {
            super.addAction(holder, item);
        }
    }

    /**
     * The frame over the map, which would take the taps itself otherwise.
     */
    @Override
    protected View getCheckoutView(AbstractItemViewHolder holder) {
        // Only reached for LOCATION items, whose holder must be a LocationViewHolder; any other
        // holder here would throw ClassCastException.
        return ((LocationViewHolder) holder).clickDelegate;
    }
}
