/*
 * A sectioned list item that also records its position in the adapter. FeatureSelectionListener
 * compares that position to decide which row is highlighted.
 */
package com.brivivel.android.app.adapters.navigation;

import com.brivivel.android.app.adapters.sections.ItemType;
import com.brivivel.android.app.adapters.sections.SectionedItem;

public class NavigationItem extends SectionedItem<NavigationItem.Type> {

    /**
     * Stays 0 until setAdapterPosition is called.
     */
    private int adapterPosition;

    public NavigationItem(Object value, Type type, int section) {
        super(value, type, section);
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public enum Type implements ItemType {
        HEADER,
        SECTION,
        FEATURE,
        EVENT;

        @Override
        public int getId() {
            // Ids follow declaration order, from HEADER at 0 to EVENT at 3, so reordering the
            // constants changes the ids.
            return ordinal();
        }
    }
}
