package com.brivivel.android.app.adapters.events.features;

import com.brivivel.android.app.adapters.events.card.EventCardItem;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.adapters.sections.action.ItemClickListenerImpl;

/**
 * Hands a tapped speaker, sponsor or exhibitor of a feature's sheet to the click listener, which
 * closes the sheet.
 */
public class EventFeatureCloseListener extends ItemClickListenerImpl<AbstractItemViewHolder, EventCardItem> {

    @Override
    public void addAction(AbstractItemViewHolder holder, EventCardItem item) {
        // Only the speaker, sponsor and exhibitor rows close the sheet; headers and other rows get
        // no click from this listener.
        switch (item.getType()) {
            case SPEAKER:
            case SPONSOR:
            case EXHIBITOR:
                super.addAction(holder, item);
                break;
            default:
                break;
        }
    }
}
