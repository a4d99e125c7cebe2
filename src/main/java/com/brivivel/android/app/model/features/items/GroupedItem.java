package com.brivivel.android.app.model.features.items;

/**
 * An item of a GroupedFeature, naming its group by id.
 */
public interface GroupedItem {
    /**
     * Items giving the same id belong to the same group.
     */
    String getGroupId();
}
