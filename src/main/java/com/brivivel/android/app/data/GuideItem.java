package com.brivivel.android.app.data;

/**
 * A guide entry that analytics report by its feature id, object type and id.
 */
public interface GuideItem extends Identifiable {
    /**
     * Goes with getType() and getId() into the analytics report of this item.
     */
    String getFeatureId();

    String getType();
}
