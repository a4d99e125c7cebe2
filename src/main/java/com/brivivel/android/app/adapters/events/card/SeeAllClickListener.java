package com.brivivel.android.app.adapters.events.card;

import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.adapters.sections.action.ItemClickListenerImpl;

/**
 * Hands a tapped featured feature's title row, which carries the Feature, to the click listener.
 */
public class SeeAllClickListener extends ItemClickListenerImpl<AbstractItemViewHolder, EventCardItem> {

    @Override
    public void addAction(AbstractItemViewHolder holder, EventCardItem item) {
        // Only feature rows get a click here; other card rows are left to their own listeners or
        // none.
        if (item.getType() == EventCardItem.Type.FEATURE) {
            super.addAction(holder, item);
        }
    }
}
