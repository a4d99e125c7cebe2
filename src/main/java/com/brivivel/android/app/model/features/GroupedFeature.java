package com.brivivel.android.app.model.features;

import com.brivivel.android.app.model.features.items.GroupedItem;

/**
 * A feature whose items belong to named groups; a search also matches an item by its group name.
 */
public interface GroupedFeature {
    /**
     * Whether the feature's items are filed under groups at all.
     */
    boolean isGrouped();

    /**
     * Null when the item's group is not one of the feature's groups.
     */
    String getGroupName(GroupedItem item);
}
