package com.brivivel.android.app.adapters.events.card;

import com.brivivel.android.app.adapters.sections.ItemType;
import com.brivivel.android.app.adapters.sections.SectionedItem;

/**
 * A row of an event card or of a feature's sheet.
 */
public class EventCardItem extends SectionedItem<EventCardItem.Type> {

    public EventCardItem(Object value, Type type, int section) {
        super(value, type, section);
    }

    public enum Type implements ItemType {
        /**
         * A section's title; the value is its EventCardSection.
         */
        SECTION,
        /**
         * A featured feature's title with "see all"; the value is the Feature.
         */
        FEATURE,
        DESCRIPTION,
        LOCATION,
        SPEAKER,
        SPONSOR,
        EXHIBITOR;

        @Override
        public int getId() {
            // The ordinal is the view type, so reordering or inserting constants changes every id;
            // EventContentAdapter maps ids back with values()[id].
            return ordinal();
        }
    }
}
