package com.brivivel.android.app.adapters.events.card;

import com.brivivel.android.app.adapters.sections.AbstractSection;
import com.brivivel.android.app.adapters.sections.SectionedItem;

/**
 * A section of an event card: the description, the location, and a titled section for each of the
 * features the card puts forward.
 */
public class EventCardSection extends AbstractSection<EventCardItem.Type> {

    /**
     * Ids 0 and 1 sort ahead of feature sections, which start at 2. With no title, these sections
     * have no title row.
     */
    public static final EventCardSection DESCRIPTION = new EventCardSection(0, null, EventCardItem.Type.DESCRIPTION);

    public static final EventCardSection LOCATION = new EventCardSection(1, null, EventCardItem.Type.LOCATION);

    private final String title;
    private final EventCardItem.Type contentType;

    EventCardSection(int id, String title, EventCardItem.Type contentType) {
        super(id);
        this.title = title;
        this.contentType = contentType;
    }

    /**
     * A section titled with the feature's name whose items are of the given type.
     */
    public static EventCardSection createFeatureSection(int id, String title, EventCardItem.Type type) {
        // An id of 0 or 1 shares a key with the description or location in EventContentAdapter and
        // replaces it there.
        return new EventCardSection(id, title, type);
    }

    public String getTitle() {
        return title;
    }

    public EventCardItem.Type getContentType() {
        return contentType;
    }

    /**
     * Only a titled section has a row above its items.
     */
    @Override
    public SectionedItem<EventCardItem.Type> createSectionItem() {
        return title != null ? new EventCardItem(this, EventCardItem.Type.SECTION, getId()) : null;
    }
}
