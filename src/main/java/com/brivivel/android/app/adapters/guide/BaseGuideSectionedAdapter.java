package com.brivivel.android.app.adapters.guide;

import android.content.Context;

import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.data.Identifiable;

/**
 * The sectioned list of one kind of guide item (speakers, sponsors, exhibitors, places,
 * attendees): item rows between section header strings, with stable ids and a click listener.
 */
public abstract class BaseGuideSectionedAdapter<T extends Identifiable> extends BaseSectionedItemAdapter<T> {

    /**
     * Adds no state of its own; it only narrows the base adapter to guide items that are
     * Identifiable.
     */
    protected BaseGuideSectionedAdapter(Context context) {
        super(context);
    }
}
